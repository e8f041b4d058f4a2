/*
 * Koin definition that builds MovieListViewModel, resolving both constructor arguments from the
 * container.
 */
package unnamed

import org.koin.core.definition.Definition

val movieListViewModelFactory: Definition<MovieListViewModel> = {
    MovieListViewModel(get(), get())
}
