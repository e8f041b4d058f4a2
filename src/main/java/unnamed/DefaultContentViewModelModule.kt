/*
 * Registers with Koin a ContentViewModel factory that gets MovieRepository and ConfigRepository
 * from the container.
 */
package unnamed

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun defaultContentViewModelModule() = module {
    viewModel {
        ContentViewModel(
            movieRepository = get<MovieRepository>(),
            configRepository = get<ConfigRepository>(),
        )
    }
}
