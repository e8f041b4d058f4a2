package unnamed

import org.koin.core.definition.Definition

/**
 * Both constructor arguments are resolved from Koin by type, in parameter order.
 */
val movieViewModelFactory: Definition<MovieListViewModel> = {
    MovieListViewModel(get(), get())
}
