/*
 * Exercises the project's own coroutine helper types by constructing them directly rather than
 * through kotlinx.coroutines entry points. Inputs are built by hand, including completed
 * deferreds, fixed continuations, custom slots and job nodes. Each test checks the values or side
 * effects they record, and in what order. The Handler test relies on Robolectric's paused main
 * looper to keep a delayed post pending until it is disposed.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoroutineCopiesTest {
    @Test
    fun awaitAllHelperWaitsForEveryDeferredAndFailsOnTheFirstError() = runBlocking {
        val values = coroutineScope {
            // Both deferreds start in this scope; awaitAll returns their results in array order,
            // mixed types included.
            AwaitAllHelper(arrayOf(async { 1 }, async { "two" })).awaitAll()
        }
        assertEquals(listOf(1, "two"), values)
        val failing = CompletableDeferred<Int>().apply { completeExceptionally(IllegalStateException("x")) }
        // The first deferred never completes, so the expected failure shows awaitAll ends on the
        // failing one's exception instead of waiting.
        val error = runCatching { AwaitAllHelper(arrayOf(CompletableDeferred<Int>(), failing)).awaitAll() }
        assertEquals("x", error.exceptionOrNull()?.message)
    }

    @Test
    fun callbackFlowProducerNeedsAwaitClose() = runBlocking {
        // The block sends, closes, then suspends in awaitClose until the channel is closed;
        // Channel.BUFFERED sets its capacity.
        val good = CallbackFlowProducer<Int>({ send(1); close(); awaitClose() }, EmptyCoroutineContext, Channel.BUFFERED, 0)
        assertEquals(listOf(1), good.toList())
        // A block that returns without awaitClose is expected to fail with IllegalStateException
        // when the flow is collected.
        val bad = CallbackFlowProducer<Int>({ send(1) }, EmptyCoroutineContext, Channel.BUFFERED, 0)
        assertTrue(runCatching { bad.toList() }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun combineFlowsCollectorWaitsForEveryFlowThenCombinesTheLatest() = runBlocking {
        val seen = mutableListOf<List<Any?>>()
        val owner = FlowCollector<Any?> { }
        coroutineScope {
            // Invoked with this scope; each combined array is copied into seen, since the array
            // may be reused between calls.
            CombineFlowsCollector(arrayOf(flowOf(1, 2), flowOf("a")), { null }, { seen += it.toList() }, owner)(this)
        }
        // flowOf(1, 2) may emit both values before "a" arrives, so only the last combination is
        // pinned.
        assertEquals(listOf(2, "a"), seen.last())
        // Every recorded combination already holds "a", so nothing is combined until each flow has
        // produced a value.
        assertTrue(seen.all { it.size == 2 && it[1] == "a" })
    }

    @Test
    fun elementCollectorKeepsOneElementOrTheLatestSnapshot() = runBlocking {
        // Sentinel.UNSET marks the ref as holding no element yet.
        val ref = Ref.ObjectRef<Any?>().apply { element = Sentinel.UNSET }
        ElementCollector(ref, 1).emit(null)
        // The first emit stored null; a second emit into the filled ref throws
        // IllegalArgumentException.
        assertTrue(runCatching { ElementCollector(ref, 1).emit(2) }.exceptionOrNull() is IllegalArgumentException)
        val holder = StateHolder<Any>()
        val snapshot = Snapshot()
        // With a StateHolder and mode 0, the emitted Snapshot is stored by identity in
        // holder.snapshot.
        ElementCollector(holder, 0).emit(snapshot)
        assertTrue(holder.snapshot.get() === snapshot)
    }

    @Test
    fun suspendContinuationsResumeTheirCallerWithTheResult() {
        var received: Result<Any?>? = null
        val completion = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) { received = result }
        }
        // Both wrappers pass the result unchanged to the completion they wrap.
        RefSuspendContinuation(completion).resumeWith(Result.success(5))
        assertEquals(5, received?.getOrNull())
        SuspendCallContinuation(completion).resumeWith(Result.success("r"))
        assertEquals("r", received?.getOrNull())
    }

    @Test
    fun slotAllocatorTakesFreeSlotsAndCountsSubscribers() {
        class Slot : AbstractSharedFlowSlot() {
            var taken = false
            /**
             * A slot can be taken once until freed; the return value says whether this call took
             * it.
             */
            override fun allocateLocked(owner: AbstractSharedFlow) = if (taken) false else true.also { taken = true }
            override fun freeLocked(owner: AbstractSharedFlow): Array<Continuation<Unit>?> = arrayOf<Continuation<Unit>?>().also { taken = false }
        }
        val flow = object : AbstractSharedFlow() {
            override fun createSlot() = Slot()
            override fun createSlotArray() = arrayOfNulls<AbstractSharedFlowSlot>(2)
        }
        val count = flow.subscriptionCount()
        val first = flow.allocateSlot()
        val second = flow.allocateSlot()
        assertFalse(first === second)
        // subscriptionCount follows the number of allocated slots.
        assertEquals(2, count.value)
        flow.allocateSlot()
        // A third allocation with both slots taken grows the array from 2 to 4.
        assertEquals(4, flow.slots!!.size)
        flow.freeSlot(first)
        // Freeing one of the three allocated slots brings the count back to 2.
        assertEquals(2, count.value)
    }

    @Test
    fun handlerCallbackDisposableRemovesThePost() {
        val runs = AtomicInteger()
        val handler = Handler(Looper.getMainLooper())
        val task = Runnable { runs.incrementAndGet() }
        handler.postDelayed(task, 100)
        // Dispose removes the pending runnable, so idling one second, well past its 100 ms delay,
        // runs nothing.
        HandlerCallbackDisposable(HandlerHost(handler), task).dispose()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(0, runs.get())
    }

    @Test
    fun dispatchedResumeTaskResumesUnderItsThreadContextOrWithTheJobsCancellation() {
        val local = ThreadLocal<String>()
        val seen = mutableListOf<Any?>()
        // The mode picks the resume path: under mode 1 a cancelled job resumes with its
        // cancellation exception, while under mode 0 the takeState value is delivered even though
        // the job is cancelled.
        fun task(job: Job, mode: Int) = object : DispatchedResumeTask<String>(mode) {
            // The context carries the ThreadLocal element, so local reads "task" inside
            // resumeWith.
            val cont = DispatchedContinuation(Continuation<String>(local.asContextElement("task") + job) {
                seen += it.getOrNull() ?: it.exceptionOrNull()!!::class.simpleName
                seen += local.get()
            })
            override fun getDelegate() = cont
            override fun takeState(): Any? = "value"
            override fun cancelInternal(state: Any?, cause: java.util.concurrent.CancellationException) {}
        }
        val cancelled = Job().apply { cancel() }
        task(Job(), 1).run()
        task(cancelled, 1).run()
        task(cancelled, 0).run()
        assertEquals(listOf("value", "task", "JobCancellationException", "task", "value", "task"), seen)
        // After each run the thread-local is restored, so the test thread sees null again.
        assertEquals(null, local.get())
    }

    @Test
    fun jobNodeRunsOnTheJobsCompletionUnlessDisposed() {
        val ran = mutableListOf<String>()
        fun node(name: String) = object : JobNode() {
            override fun invoke(cause: Throwable?) {
                ran += name
            }
        }
        val holder = JobStateHolder(Job())
        val first = node("first").also { holder.add(it) }
        first.dispose()
        // Disposing the only node returns the holder to its empty active state.
        assertTrue(holder.state === JobStateConstants.EMPTY_ACTIVE_STATE)
        val kept = node("kept")
        val dropped = node("dropped")
        // first is added again after its dispose; the expected list shows it still runs.
        listOf(first, kept, dropped).forEach { holder.add(it) }
        dropped.dispose()
        holder.cancel()
        // cancel() invokes the remaining nodes in the order they were added; dropped was disposed
        // and does not run.
        assertEquals(listOf("first", "kept"), ran)
    }
}
