package unnamed

import com.ironsource.fu
import com.ironsource.jq
import com.ironsource.mediationsdk.logger.IronSourceError

object IronSourceErrors {
    /**
     * Throws [jq] with the error from [lazyError] if the [condition] is `false`.
     */
    @JvmStatic
    fun fu.requireOrThrow(condition: Boolean, lazyError: () -> IronSourceError) {
        if (!condition) {
            // The error is built only when the condition fails, so success pays no cost.
            val error = lazyError()
            throw jq(error)
        }
    }
}
