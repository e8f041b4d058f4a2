/*
 * Supplies Koin setup as a function object whose behavior is chosen by kind. Kind 0 runs inside a
 * scope DSL and adds a factory bean definition for ProfileViewModel, created by
 * ProfileViewModelDefinition and flagged as a view model. Any other kind declares, on a Module, a
 * scope keyed by ProfileFragment's type and uses scopeModule as that scope's body. Invoking
 * profileModule on a Module therefore nests the kind-0 registration inside the fragment scope.
 */
package unnamed

import com.belvenex.mainapp.main.profile.ProfileFragment
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.ScopeDSL
import kotlin.reflect.KClass

import kotlin.jvm.functions.Function1

class DiModuleInit(
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The expected type of p1 depends on kind, so passing the wrong argument fails the cast with
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> {
            val scopeDsl = p1 as ScopeDSL
            val scopeDefinition = scopeDsl.scopeQualifier
            val options = Options(false, false)
            val secondaryTypes = emptyList<KClass<*>>()
            // The definition is tied to the scope's qualifier, has no name qualifier and no
            // secondary types, and uses Kind.Factory, so each request builds a new instance.
            val definition = BeanDefinition(
                scopeDefinition,
                ProfileViewModel::class,
                null,
                ProfileViewModelDefinition,
                Kind.Factory,
                secondaryTypes,
                options
            )
            scopeDsl.definitions.add(definition)
            // The definition is added to the scope's list first and only then flagged as a view
            // model.
            definition.setIsViewModel()
            Unit
        }

        else -> {
            (p1 as Module).scope(TypeQualifier(ProfileFragment::class)) { scopeModule(this) }
            Unit
        }
    }

    companion object {
        /**
         * Kind 0 registers ProfileViewModel, and profileModule reuses it for the
         * ProfileFragment scope.
         */
        @JvmField
        val scopeModule = DiModuleInit(0)

        @JvmField
        val profileModule = DiModuleInit(1)
    }
}
