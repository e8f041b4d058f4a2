package unnamed

import com.belvenex.mainapp.main.changepassword.ChangePasswordFragment

/**
 * Type 0 fills the ChangePasswordFragment scope with its view model definition. Any other type
 * declares that scope in a module using scopeInit.
 */
class KoinModuleInit(val type: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (type) {
            0 -> {
                val scope = p as ScopeDsl
                val scopeDefinition = scope.scopeDefinition
                val options = Options(false, false)
                val secondaryTypes = emptyList<Any>()
                val bean = BeanDefinition(
                    scopeDefinition,
                    ChangePasswordViewModel::class,
                    ChangePasswordDefinition.instance,
                    2,
                    secondaryTypes,
                    options
                )
                // The definition is saved into the scope and then flagged as a view model.
                scopeDefinition.save(bean)
                bean.markViewModel()
            }
            else -> {
                val module = p as ModuleDsl
                module.scope(TypeQualifier(ChangePasswordFragment::class), scopeInit)
            }
        }
    }

    companion object {
        /**
         * Companion fields initialise in order, so scopeInit exists before moduleInit can use it.
         */
        @JvmField
        val scopeInit: KoinModuleInit = KoinModuleInit(0)

        @JvmField
        val moduleInit: KoinModuleInit = KoinModuleInit(1)
    }
}
