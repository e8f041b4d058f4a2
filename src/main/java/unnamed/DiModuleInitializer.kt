package unnamed

import com.belvenex.mainapp.main.detail.DetailFragment

/**
 * Definition lambdas for the detail screen: mode 0 fills the scope,
 * mode 1 declares that scope on the module.
 */
class DiModuleInitializer(val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Mode 0 registers the MovieDetailViewModel definition in the registry of the
                // given scope.
                val registry = (p1 as ScopeDsl).registry
                val definition = ComponentDefinition(
                    registry,
                    MovieDetailViewModel::class,
                    MovieDetailInitializer.instance,
                    2,
                    emptyList(),
                    ModuleOptions(createdAtStart = false, override = false),
                )
                ModuleRegistry.registerDefinition(registry, definition)
                completeDefinition(definition)
            }
            else -> {
                // The body passed is moduleInitializer, the mode 0 instance, keyed by the
                // DetailFragment qualifier.
                val module = p1 as ModuleBuilder
                module.factory(
                    ClassQualifier(DetailFragment::class),
                    moduleInitializer,
                )
            }
        }
    }

    /**
     * Any kind other than 0 behaves as mode 1.
     */
    companion object {
        @JvmField
        val moduleInitializer = DiModuleInitializer(0)

        @JvmField
        val scopeInitializer = DiModuleInitializer(1)
    }
}
