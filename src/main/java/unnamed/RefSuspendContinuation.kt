@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Holds the Ref and SuspendCallState state that must survive between suspension and resumption of one call.
 */
class RefSuspendContinuation(continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField var labelState = 0
    @JvmField var ref: Ref.ObjectRef<*>? = null
    @JvmField var state: SuspendCallState? = null
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored unboxed, as the resumed call reads the raw value
        this.result = result.value
        // Sets the sign bit and keeps the lower bits, so the resumed call can tell a resume from a
        // first entry.
        labelState = labelState or Integer.MIN_VALUE
        // The null argument is ignored on resume, and ref and state are read back from this
        // object.
        return ContinuationReentry.resumeRefCall(null, this)
    }
}
