package unnamed

import com.belvenex.mainapp.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** MainActivity's dataViewModel: the same activity-scoped view model from the DI container. */
class LazyDependencyProvider(private val activity: MainActivity) : () -> MovieViewModel {
    override fun invoke(): MovieViewModel = activity.getViewModel<MovieViewModel>()
}
