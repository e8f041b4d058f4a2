package unnamed

import androidx.fragment.app.Fragment
import com.belvenex.mainapp.main.MainActivity

/** A screen's lazily made value: mode 3 the DMCA page's view model, the activity's main one. */
class LazyInitializer(private val fragment: Fragment, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        3 -> (fragment.requireActivity() as MainActivity).movieViewModel
        else -> null
    }
}
