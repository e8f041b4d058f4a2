package unnamed

import com.belvenex.mainapp.main.profile.ProfileFragment

import kotlin.jvm.functions.Function1

class DiModuleInit(
    private val kind: Int
) : Function1<Any?, Any> {
    /**
     * kind picks the module body, and every kind other than 0 takes the ProfileFragment branch. p1
     * must match that branch's cast or a ClassCastException is thrown.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val scopeDsl = p1 as eg2
            val scopeDefinition = scopeDsl.a
            val options = o02(false, false)
            val secondaryTypes = emptyList()
            val definition = tf(
                scopeDefinition,
                ProfileScopeComponent::class,
                b52.d,
                2,
                secondaryTypes,
                options
            )
            fg2.a(scopeDefinition, definition)
            zt0.g0(definition)
            Unit
        }

        else -> {
            (p1 as jj1).b(py2(ProfileFragment::class), scopeModule)
            Unit
        }
    }

    companion object {
        /**
         * Kind 0 registers ProfileScopeComponent, and profileModule reuses it for the
         * ProfileFragment scope.
         */
        @JvmField
        val scopeModule = DiModuleInit(0)

        @JvmField
        val profileModule = DiModuleInit(1)
    }
}
