/*
 * Runs work chosen by an opcode, and only opcode 28 does anything. It requests the
 * FirebaseMessaging token and completes the given TaskCompletionSource with it.
 */
package unnamed

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Work handed to an executor by opcode: 28 puts the messaging token into a TaskCompletionSource.
 */
class TaskRunnable(private val opcode: Int, private val target: Any, private val extra: Any) : Runnable {
    override fun run() {
        when (opcode) {
            28 -> {
                // trySet leaves an already-completed source untouched; a failure that carries no
                // exception becomes an IllegalStateException.
                @Suppress("UNCHECKED_CAST")
                val source = extra as TaskCompletionSource<String>
                (target as FirebaseMessaging).token.addOnCompleteListener { task ->
                    if (task.isSuccessful) source.trySetResult(task.result)
                    else source.trySetException(task.exception ?: IllegalStateException("no token"))
                }
            }
        }
    }
}
