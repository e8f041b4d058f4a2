/*
 * Koin definition that builds a UserViewModel from the UserRepository and UserPreferences resolved
 * in the current scope. No qualifier is used, and the passed parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val UserViewModelFactory:
        Scope.(DefinitionParameters) -> UserViewModel =
    {
        UserViewModel(
            get(null, UserRepository::class, null) as UserRepository,
            get(null, UserPreferences::class, null) as UserPreferences
        )
    }
