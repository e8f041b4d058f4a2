package unnamed

/**
 * Builds the view model from the repository and config instances resolved in this scope.
 */
internal object ViewModelInitializer : (DependencyScope, InjectionParameters) -> MovieViewModel2 {
    override fun invoke(scope: DependencyScope, params: InjectionParameters): MovieViewModel2 {
        return MovieViewModel2(
            scope.resolve(null, MovieRepository::class, null) as MovieRepository,
            scope.resolve(null, ConfigRepository::class, null) as ConfigRepository
        )
    }
}
