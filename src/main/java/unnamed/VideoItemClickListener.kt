package unnamed

import com.belvenex.mainapp.main.download.DownloadListFragment

/** The download list adapter's listener: its row clicks reach this fragment. */
class VideoItemClickListener(val fragment: DownloadListFragment)
