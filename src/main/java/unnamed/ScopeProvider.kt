package unnamed

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoin
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeDefinition

/** The DI scope a screen resolves its dependencies from (Koin's root scope). */
object ScopeProvider {
    @JvmStatic
    fun scopeOf(fragment: Fragment): Scope = fragment.getKoin().getScope(ScopeDefinition.ROOT_SCOPE_ID)
}
