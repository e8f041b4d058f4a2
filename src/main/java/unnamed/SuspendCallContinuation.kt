/*
 * Holds the state of one suspended call across resumption. invokeSuspend stores the raw result,
 * ORs Integer.MIN_VALUE into labelState (making it negative while keeping its lower bits), and
 * re-enters ContinuationReentry.resumeSuspendCall, passing this as the only non-null argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField var labelState = 0
    @JvmField var result: Any? = null
    @JvmField var failure: Throwable? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored unboxed, as the resumed call reads the raw value
        this.result = result.value
        labelState = labelState or Integer.MIN_VALUE
        return ContinuationReentry.resumeSuspendCall(null, null, null, this)
    }
}
