/*
 * Sends each click, by the mode fixed at construction, to the fragment's activity, its video
 * picker or its sort sheet.
 */
package unnamed

import android.view.View
import com.belvenex.mainapp.main.download.DownloadListFragment

/** DownloadListFragment's buttons: 0 back, 1 open a file (picker), 2 the sort sheet. */
class ButtonClickListener(private val fragment: DownloadListFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any mode besides 0 and 1 opens the sort sheet, unless already added.
        when (mode) {
            0 -> fragment.mainActivity?.onBackPressed()
            1 -> fragment.pickVideoLauncher.launch("video/*")
            else -> fragment.filterDialog?.let { sheet ->
                if (!sheet.isAdded) sheet.show(fragment.childFragmentManager, sheet.javaClass.name)
            }
        }
    }
}
