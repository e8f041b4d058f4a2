/*
 * Builds a ContentViewModel for the dependency container, fetching its movie and config
 * repositories from the given scope; the definition parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelInitializer : (Scope, DefinitionParameters) -> ContentViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): ContentViewModel {
        return ContentViewModel(
            scope.resolve(null, MovieRepository::class, null) as MovieRepository,
            scope.resolve(null, ConfigRepository::class, null) as ConfigRepository
        )
    }
}
