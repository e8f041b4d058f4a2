package unnamed

import androidx.fragment.app.Fragment
import com.belvenex.mainapp.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * A screen's lazily made value: mode 3 the DMCA page's view model, the activity's main one; mode 4
 * DownloadListFragment's view model, the host activity's MovieViewModel (its ad flags).
 */
class LazyInitializer(private val fragment: Fragment, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        3 -> (fragment.requireActivity() as MainActivity).movieViewModel
        4 -> fragment.getSharedViewModel<MovieViewModel>()
        else -> null
    }
}
