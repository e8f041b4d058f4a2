package unnamed

import com.belvenex.mainapp.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Mode 0: MainActivity's view model, from the DI container. */
class MainViewModelProvider(private val activity: MainActivity, private val mode: Int) : () -> MovieViewModel {
    override fun invoke(): MovieViewModel = when (mode) {
        else -> activity.getViewModel<MovieViewModel>()
    }
}
