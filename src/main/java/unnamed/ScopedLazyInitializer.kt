package unnamed

import androidx.fragment.app.Fragment
import org.koin.core.scope.Scope

/** Mode 3: a screen's injected PreferencesManager, resolved from its scope when first used. */
class ScopedLazyInitializer(private val scope: Scope, private val fragment: Fragment, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        3 -> scope.get<PreferencesManager>()
        else -> null
    }
}
