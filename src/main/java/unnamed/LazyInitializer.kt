package unnamed

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/** Mode 4: DownloadListFragment's view model, the host activity's MovieHistoryViewModel (its ad flags). */
class LazyInitializer(private val fragment: Fragment, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        4 -> fragment.getSharedViewModel<MovieHistoryViewModel>()
        else -> null
    }
}
