/*
 * Base for handlers attached to a job. A node is a list entry and, while it is the job's only
 * handler, the job's whole state, which is why it reports itself active with no handler list.
 * Subclasses supply invoke, which receives a nullable cause.
 */
package unnamed

import kotlinx.coroutines.Job

abstract class JobNode : LinkedNode(), kotlinx.coroutines.DisposableHandle, PendingState, (Throwable?) -> Unit {
    lateinit var job: JobStateHolder

    final override val isActive: Boolean get() = true
    final override val list: HandlerList? get() = null

    open val parent: Job get() = job

    // Unlinks this node; when the job's state is this very node, the state is reset to the empty one.
    final override fun dispose() {
        val owner = job
        while (true) {
            val state = owner.state
            if (state !is JobNode) {
                // A state holding a handler list means this node lives in that list, so it is
                // unlinked there.
                if (state is PendingState && state.list != null) {
                    remove()
                }
                return
            }
            if (state !== this) return
            val empty = JobStateConstants.EMPTY_ACTIVE_STATE
            do {
                val updater = JobStateHolder.stateUpdater
                if (updater.compareAndSet(owner, state, empty)) return
            } while (updater.get(owner) === state)
        }
    }

    abstract override fun invoke(cause: Throwable?)

    final override fun toString(): String =
        "${this::class.java.simpleName}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
}
