@file:OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)

package unnamed

import android.os.Handler
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.yield
import io.reactivex.exceptions.Exceptions

/** Identity markers of the flow copies, and RxJava's fatal-error check under the same name. */
object Sentinel {
    @JvmField val UNINITIALIZED = Any()
    @JvmField val UNSET = Any()

    @JvmStatic
    fun throwIfFatal(error: Throwable) = Exceptions.throwIfFatal(error)
}

/** Collects one of CombineFlowsCollector's flows into the shared channel, closing it after the last. */
class CombineWorker(
    private val flows: Array<Flow<Any?>>,
    private val index: Int,
    private val count: AtomicInteger,
    private val channel: Channel<IndexedValue<Any?>>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            flows[index].collect { value ->
                channel.send(IndexedValue(index, value))
                yield()
            }
        } finally {
            if (count.decrementAndGet() == 0) channel.close()
        }
    }
}

/** ElementCollector's mode-0 target: the latest snapshot. */
class StateHolder<T> {
    @JvmField val snapshot = AtomicReference<Snapshot>()
}

open class Snapshot

/** AwaitAllHelper's handler on one deferred: a failure resumes the waiter at once, the last success with all values. */
class ChildCompletion(private val helper: AwaitAllHelper, private val cont: CancellableContinuation<Any?>) :
    (Throwable?) -> Unit {
    lateinit var handle: DisposableHandle
    private var disposer: DisposeHandles? = null

    fun setDisposer(disposer: DisposeHandles) {
        this.disposer = disposer
    }

    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            val token = cont.tryResumeWithException(cause)
            if (token != null) {
                cont.completeResume(token)
                disposer?.dispose()
            }
        } else if (AwaitAllHelper.notCompletedCountUpdater.decrementAndGet(helper) == 0) {
            cont.resumeWith(Result.success(helper.deferreds.map { it.getCompleted() }))
        }
    }
}

class DisposeHandles(private val children: Array<ChildCompletion?>) : (Throwable?) -> Unit {
    fun dispose() = children.forEach { it?.handle?.dispose() }

    override fun invoke(cause: Throwable?) = dispose()
}

/** HandlerCallbackDisposable's Handler. */
class HandlerHost(@JvmField val handler: Handler)

/** The channel flow CallbackFlowProducer builds on: runs the block in a producer scope. */
abstract class ChannelFlow<T> : Flow<T> {
    abstract fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: Int): ChannelFlow<T>
}

open class ChannelFlowBuilder<T>(
    private val producer: suspend ProducerScope<T>.() -> Unit,
    private val context: CoroutineContext,
    private val capacity: Int,
    private val onBufferOverflow: Int
) : ChannelFlow<T>() {
    open suspend fun collectTo(scope: ProducerScope<T>) = producer(scope)

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: Int): ChannelFlow<T> =
        ChannelFlowBuilder(producer, context, capacity, onBufferOverflow)

    override suspend fun collect(collector: FlowCollector<T>) = channelFlow<T> { collectTo(this) }
        .buffer(capacity, BufferOverflow.values()[onBufferOverflow]).flowOn(context).collect(collector)
}

/** The state of the suspending call that RefSuspendContinuation resumes. */
class SuspendCallState

/** The shared-flow subscription count of AbstractSharedFlow: replayed, updated by deltas. */
class SubscriptionCountStateFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: Int) {
    private val flow = MutableSharedFlow<Int>(replay, extraBufferCapacity, BufferOverflow.values()[onBufferOverflow])
    val value: Int get() = flow.replayCache.lastOrNull() ?: 0

    fun emitInitial(initial: Int) {
        flow.tryEmit(initial)
    }

    fun increment(delta: Int) = synchronized(this) { flow.tryEmit(value + delta) }
}

/**
 * A slot of AbstractSharedFlow: taken by allocateLocked(owner), freed by freeLocked(owner), which
 * hands back the continuations to resume.
 */
abstract class AbstractSharedFlowSlot {
    abstract fun allocateLocked(owner: AbstractSharedFlow): Boolean
    abstract fun freeLocked(owner: AbstractSharedFlow): Array<Continuation<Unit>?>
}

// DispatchedResumeTask's parts: a runnable task, the states it resumes with, and the thread-context switch.
abstract class SchedulerTask(@JvmField val submissionTime: Long, @JvmField val taskContext: Any) : Runnable

object TaskContexts {
    @JvmField val DEFAULT = Any()
}

/** A failed state: the continuation resumes with cause. */
class ExceptionalState(@JvmField val cause: Throwable)

class FatalCoroutineError(message: String, cause: Throwable) : Error(message, cause)

fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
    kotlinx.coroutines.handleCoroutineException(context, exception)

/** A continuation with the number of thread-context elements its context holds. */
class DispatchedContinuation<T>(@JvmField val continuation: Continuation<T>) : Continuation<T> by continuation {
    @JvmField val contextState: Any? = continuation.context.fold(0) { n, e -> if (e is ThreadContextElement<*>) n + 1 else n }
}

@JvmField val NO_STATE_CHANGE = Any()

// Modes 1 and 2 (cancellable, cancellable reusable) take a cancelled job into account.
val Int.isCancellableMode: Boolean get() = this == 1 || this == 2

/** Sets each thread-context element of context for the current thread; the old values, for restoreContextState. */
fun updateContextState(context: CoroutineContext, countOrElement: Any?): Any? {
    if (countOrElement == 0) return NO_STATE_CHANGE
    return context.fold(mutableListOf<Pair<ThreadContextElement<Any?>, Any?>>()) { old, e ->
        @Suppress("UNCHECKED_CAST")
        if (e is ThreadContextElement<*>) old += (e as ThreadContextElement<Any?>) to e.updateThreadContext(context)
        old
    }
}

fun restoreContextState(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_STATE_CHANGE) return
    @Suppress("UNCHECKED_CAST")
    (oldState as List<Pair<ThreadContextElement<Any?>, Any?>>).asReversed().forEach { (e, old) -> e.restoreThreadContext(context, old) }
}

/** The library's undispatched coroutine, whose context stays set after it, is internal: no continuation here is one. */
interface UndispatchedCompletion {
    fun clearThreadContext(): Boolean
}

@Suppress("UNUSED_PARAMETER")
fun Continuation<*>.updateUndispatchedCompletion(context: CoroutineContext, oldValue: Any?): UndispatchedCompletion? = null

// JobNode's parts: a job whose completion handlers are nodes in its state, a single node or a list of them.
open class LinkedNode {
    private var next: LinkedNode = this
    private var prev: LinkedNode = this

    fun addLast(node: LinkedNode) = synchronized(this) {
        node.prev = prev
        node.next = this
        prev.next = node
        prev = node
    }

    fun nodes(): List<LinkedNode> = synchronized(this) { generateSequence(next) { it.next }.takeWhile { it !== this }.toList() }

    open fun remove(): Boolean {
        if (next === this) return false
        prev.next = next
        next.prev = prev
        next = this
        prev = this
        return true
    }
}

interface PendingState {
    val isActive: Boolean
    val list: HandlerList?
}

class HandlerList : LinkedNode(), PendingState {
    override val isActive get() = true
    override val list get() = this
}

object JobStateConstants {
    @JvmField val EMPTY_ACTIVE_STATE = Any()
}

object DebugStrings {
    @JvmStatic
    fun hexAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))
}

/** A real job whose completion runs the nodes added to it. */
class JobStateHolder(private val delegate: Job) : Job by delegate {
    @Volatile @JvmField var state: Any? = JobStateConstants.EMPTY_ACTIVE_STATE

    init {
        delegate.invokeOnCompletion { cause ->
            when (val s = state) {
                is JobNode -> s(cause)
                is HandlerList -> s.nodes().forEach { (it as JobNode)(cause) }
            }
        }
    }

    fun add(node: JobNode) {
        node.job = this
        while (true) {
            when (val s = state) {
                JobStateConstants.EMPTY_ACTIVE_STATE -> if (stateUpdater.compareAndSet(this, s, node)) return
                is JobNode -> stateUpdater.compareAndSet(this, s, HandlerList().apply { addLast(s) })
                is HandlerList -> return s.addLast(node)
            }
        }
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<JobStateHolder, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobStateHolder::class.java, Any::class.java, "state")
    }
}
