/*
 * Runs a coroutine body that hands the captured analytics object, U.b of it and its b() result to
 * U.a, and returns U.a's value as the coroutine's result. Each invoke builds a new instance
 * through create, so per-call state stays apart while the analytics object is shared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import io.bidmachine.analytics.internal.U
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Compiled form of a suspend lambda; its body completes without suspending.
class AnalyticsSuspendLambda(
    private val analytics: U,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A failed incoming result is rethrown here, before any analytics call runs.
        result.getOrThrow()
        return U.a(
            analytics,
            U.b(analytics),
            analytics.b()
        )
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AnalyticsSuspendLambda(analytics, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as AnalyticsSuspendLambda).invokeSuspend(Result.success(Unit))
    }
}
