/*
 * Reacts to each text change for one of five fragments chosen by type: it filters a subtitle list,
 * tints a detail or news-post icon, filters and sorts downloaded videos, or runs a search and
 * shows or hides the search history. Only onTextChanged does work; the before and after callbacks
 * are empty.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.belvenex.R
import com.belvenex.mainapp.main.bottomsheet.subtitle.SubtitleBottomSheet
import com.belvenex.mainapp.main.detail.DetailFragment
import com.belvenex.mainapp.main.download.DownloadListFragment
import com.belvenex.mainapp.main.newspost.detail.NewsPostDetailFragment
import com.belvenex.mainapp.main.search.SearchFragment
import java.util.Locale

class TextFilterWatcher(
    private val host: Fragment,
    private val type: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> {
                // A null sequence stops this branch, and so does a missing adapter, which is
                // checked before filtering.
                val text = s?.toString() ?: return
                val self = host as SubtitleBottomSheet
                val adapter = self.adapter ?: return
                // Filtering always starts from the full subtitles list, so deleting characters
                // brings matches back; both sides are lowercased for a case-insensitive match.
                val filtered = self.subtitles.filter { it.label.lowercase().contains(text.lowercase()) }
                adapter.subtitles = filtered.toMutableList()
                adapter.notifyDataSetChanged()
            }

            1 -> {
                val self = host as DetailFragment
                // Non-empty text tints the icon blue0, and empty or null text tints it gray1;
                // branch 3 does the same for a news post.
                if (!s.isNullOrEmpty()) {
                    self.binding?.icon?.setColorFilter(
                        ContextCompat.getColor(self.requireContext(), R.color.blue0)
                    )
                } else {
                    self.binding?.icon?.setColorFilter(
                        ContextCompat.getColor(self.requireContext(), R.color.gray1)
                    )
                }
            }

            2 -> {
                val self = host as DownloadListFragment
                // A null sequence is matched as the text "null"
                val text = s.toString()
                val videos = self.videoList.filter {
                    it.name.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))
                }.toMutableList()
                val adapter = self.adapter ?: return
                // Matches are sorted by sortVideos before the adapter gets them; a missing adapter
                // skips the update after the filter has already run.
                adapter.videoData = self.sortVideos(videos)
                adapter.notifyDataSetChanged()
            }

            3 -> {
                val self = host as NewsPostDetailFragment
                if (!s.isNullOrEmpty()) {
                    self.binding?.icon?.setColorFilter(
                        ContextCompat.getColor(self.requireContext(), R.color.blue0)
                    )
                } else {
                    self.binding?.icon?.setColorFilter(
                        ContextCompat.getColor(self.requireContext(), R.color.gray1)
                    )
                }
            }

            else -> {
                val text = s?.toString() ?: return
                val self = host as SearchFragment
                // The history list gets hideIf with true for blank text, and search runs on every
                // change, blank text included.
                self.binding?.rcvSearchHistory?.hideIf(text.isBlank())
                self.viewModel().search(text)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
