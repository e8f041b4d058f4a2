package unnamed

import org.koin.dsl.ModuleDeclaration

/**
 * Registers the main view model, then includes sharedPreferencesModule to detailScopeModule in this order.
 */
val appModule: ModuleDeclaration =
    {
        viewModel(MainViewModelFactory)

        include(sharedPreferencesModule)
        include(preferencesManagerModule)
        include(userPreferencesModule)
        include(headerStoreModule)
        include(localStoreModule)
        include(apiServiceModule)
        include(movieRemoteSourceModule)
        include(movieRepositoryModule)
        include(configRepositoryModule)
        include(userRepositoryModule)
        include(contentViewModelModule)
        include(movieListViewModelModule)
        include(userViewModelModule)
        include(changePasswordViewModelModule)
        include(profileViewModelModule)
        include(profileScopesModule)
        include(detailScopeModule)
    }
