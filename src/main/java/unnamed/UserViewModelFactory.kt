package unnamed

/**
 * Resolves the repository and preferences from the scope; the injection parameters are ignored.
 */
val UserViewModelFactory:
        DependencyScope.(InjectionParameters) -> UserViewModel =
    {
        UserViewModel(
            get(null, UserRepository::class, null) as UserRepository,
            get(null, UserPreferences::class, null) as UserPreferences
        )
    }
