package unnamed

import com.belvenex.mainapp.main.detail.DetailFragment
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.ScopeDSL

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
                val registry = p1 as ScopeDSL
                val definition = BeanDefinition(
                    registry.scopeQualifier,
                    MovieDetailViewModel::class,
                    null,
                    MovieDetailInitializer.instance,
                    Kind.Factory,
                    emptyList(),
                    Options(isCreatedAtStart = false, override = false),
                )
                registry.definitions.add(definition)
                definition.setIsViewModel()
            }
            else -> {
                // The body passed is scopeInitializer, the mode 0 instance, keyed by the
                // DetailFragment qualifier.
                val module = p1 as Module
                module.scope(
                    TypeQualifier(DetailFragment::class),
                    scopeInitializer,
                )
            }
        }
    }

    /**
     * Any kind other than 0 behaves as mode 1.
     */
    companion object {
        @JvmField
        val scopeInitializer = DiModuleInitializer(0)

        @JvmField
        val moduleInitializer = DiModuleInitializer(1)
    }
}

/** The detail scope's view model definition. */
object MovieDetailInitializer {
    @JvmField
    val instance: Definition<MovieDetailViewModel> = { MovieDetailViewModel(get(), get()) }
}
