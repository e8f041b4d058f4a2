/*
 * Resumes a coroutine continuation as a scheduled task. Subclasses supply the delegate
 * continuation, the pending state and the cancellation handling. run() installs the coroutine's
 * context state, then resumes the continuation with a value, a failure or a cancellation, and
 * restores the context afterwards. mode decides whether an inactive Job turns the resume into a
 * cancellation. Errors thrown by this machinery itself are wrapped in FatalCoroutineError and
 * reported through handleCoroutineException.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Job

abstract class DispatchedResumeTask<in T>(
    @JvmField public var mode: Int
) : SchedulerTask(0L, TaskContexts.DEFAULT) {

    public abstract fun getDelegate(): Continuation<T>

    public abstract fun takeState(): Any?

    public abstract fun cancelInternal(state: Any?, cause: CancellationException)

    @Suppress("UNCHECKED_CAST")
    public open fun <T> onResumeTaskState(taskState: Any?): T = taskState as T

    public open fun getExceptionalResult(state: Any?): Throwable? = (state as? ExceptionalState)?.cause

    /**
     * If both exceptions are present, finallyException is attached to exception as suppressed and
     * only exception is reported. If both are null, nothing is reported.
     */
    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) return
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = FatalCoroutineError(
            "Fatal exception in coroutines machinery for $this. Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        handleCoroutineException(getDelegate().context, reason)
    }

    final override fun run() {
        val taskContext = this.taskContext
        try {
            // The delegate must be a DispatchedContinuation; otherwise the cast throws, and the
            // outer catch reports that failure as fatal.
            val delegate = getDelegate() as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.contextState
            val context = continuation.context
            val oldValue = updateContextState(context, countOrElement)
            val undispatchedCompletion =
                if (oldValue !== NO_STATE_CHANGE) continuation.updateUndispatchedCompletion(context, oldValue) else null
            try {
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The job is only consulted when the state carries no exception and the mode is cancellable
                val job = if (exception == null && mode.isCancellableMode) context[Job] else null
                // For example, when the mode is cancellable, the state is a plain value and the
                // Job is already cancelled, cancelInternal runs and the continuation resumes with
                // the Job's cancellation exception.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelInternal(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        // The default onResumeTaskState is an unchecked cast, so a state of the
                        // wrong type fails only where the resumed code uses it.
                        continuation.resume(onResumeTaskState(state))
                    }
                }
            } finally {
                // The context state is restored unless an undispatched completion exists and
                // clearThreadContext returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreContextState(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            // Failures of the continuation machinery itself are reported as fatal
            val result = runCatching { taskContext.javaClass }
            handleFatalException(e, result.exceptionOrNull())
            return
        }
        val result = runCatching { taskContext.javaClass }
        // On the normal path the first argument is null, so something is reported only when
        // reading taskContext failed.
        handleFatalException(null, result.exceptionOrNull())
    }
}
