/*
 * Registers a change-password scope in a Koin module through two instances of one function class,
 * picked by type. moduleInit must receive a Module: it opens a scope named by the
 * ChangePasswordFragment type and gives it scopeInit. scopeInit then receives that scope's
 * ScopeDSL and adds one view-model definition to it.
 */
package unnamed

import com.belvenex.mainapp.main.changepassword.ChangePasswordFragment
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.ScopeDSL
import kotlin.reflect.KClass

class KoinModuleInit(val type: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (type) {
            0 -> {
                val scope = p as ScopeDSL
                val scopeDefinition = scope.definitions
                val options = Options(false, false)
                val secondaryTypes = emptyList<KClass<*>>()
                // Kind.Factory makes Koin build a new ChangePasswordViewModel for each request.
                // The definition takes the scope's qualifier and has no name qualifier or
                // secondary types.
                val bean = BeanDefinition(
                    scope.scopeQualifier,
                    ChangePasswordViewModel::class,
                    null,
                    ChangePasswordDefinition,
                    Kind.Factory,
                    secondaryTypes,
                    options
                )
                scopeDefinition.add(bean)
                // This marks the bean that was just added, so it is set on the same definition
                // object that the scope holds.
                bean.setIsViewModel()
            }
            else -> {
                val module = p as Module
                module.scope(TypeQualifier(ChangePasswordFragment::class), scopeInit)
            }
        }
    }

    companion object {
        @JvmField
        val scopeInit: KoinModuleInit = KoinModuleInit(0)

        @JvmField
        val moduleInit: KoinModuleInit = KoinModuleInit(1)
    }
}
