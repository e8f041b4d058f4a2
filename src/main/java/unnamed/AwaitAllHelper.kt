/*
 * Suspends the caller until the deferreds in the array finish, starting each one and attaching a
 * ChildCompletion handler that gets this helper and the continuation. The handlers share
 * notCompletedCount, which starts at the array size and changes atomically through
 * notCompletedCountUpdater. After every handler is registered, one DisposeHandles over all of them
 * is given to each handler. It then runs at once if the continuation already resumed, or is
 * registered to run on cancellation.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class AwaitAllHelper(val deferreds: Array<out Deferred<*>>) {
    @JvmField
    @Volatile
    var notCompletedCount: Int = deferreds.size // Number of jobs we're still waiting for

    companion object {
        /**
         * The string must match the property name exactly; if the two differ, newUpdater throws
         * when the companion is initialised.
         */
        @JvmField
        val notCompletedCountUpdater: AtomicIntegerFieldUpdater<AwaitAllHelper> =
            AtomicIntegerFieldUpdater.newUpdater(
                AwaitAllHelper::class.java,
                "notCompletedCount"
            )
    }

    suspend fun awaitAll(): Any? =
        suspendCancellableCoroutine<Any?> { cont ->
            val size = deferreds.size
            val children = arrayOfNulls<ChildCompletion>(size)

            for (i in 0..<size) {
                val deferred = deferreds[i]
                deferred.start()
                val childCompletion = ChildCompletion(this, cont)

                // onCancelling is false, so the handler runs only on final completion;
                // invokeImmediately is true, so an already finished deferred runs it at once,
                // possibly before this loop ends.
                childCompletion.handle = deferred.invokeOnCompletion(false, true, childCompletion)
                children[i] = childCompletion
            }

            val disposer = DisposeHandles(children)

            // The disposer is attached only after all handles exist, so it covers every handler,
            // including ones that already fired.
            for (i in 0..<size) {
                children[i]!!.setDisposer(disposer)
            }

            if (cont.isCompleted) {
                // already resumed, release the handles right away
                disposer.dispose()
            } else {
                cont.invokeOnCancellation(disposer)
            }
        }
}
