/*
 * Small RxJava 2 operator parts and helpers: delayed-signal tasks, inner observers, an emitter
 * base, scheduler shortcuts, a boundary-buffer parent with its closing observer, a
 * concat-map-completable observer, and sequence-equal wrappers. The two larger operators use the
 * same queue-drain scheme. An AtomicInteger wip lets exactly one thread drain, while others only
 * raise the count and leave. Errors gather in an AtomicThrowable that is terminated once, so the
 * downstream gets at most one terminal signal.
 */
package unnamed

import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.BiPredicate
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.queue.SpscLinkedArrayQueue
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.ErrorMode
import io.reactivex.internal.util.ExceptionHelper
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.observers.SerializedObserver
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import org.reactivestreams.Subscriber

/** DebounceObserver's downstream: serializes the signals to the observer it wraps. */
class SerializedSink(downstream: Observer<Any?>) : Observer<Any?> by SerializedObserver(downstream)

/** DelayObserver's delayed signals: 9 delivers the item, 8 the error; each terminal signal then frees the worker. */
class DelayedSignalTask(private val mode: Int, private val owner: DelayObserver, private val value: Any?) : Runnable {
    /**
     * Mode 9 leaves the worker running for later signals. Mode 8 disposes it in finally, even if
     * onError throws. Any other mode does nothing.
     */
    override fun run() {
        when (mode) {
            9 -> owner.downstream.onNext(value)
            8 -> try {
                owner.downstream.onError(value as Throwable)
            } finally {
                owner.worker.dispose()
            }
        }
    }
}

/** DelayObserver's delayed completion (mode 7). */
class DelayedCompleteTask(private val owner: DelayObserver, private val mode: Int) : Runnable {
    override fun run() {
        try {
            owner.downstream.onComplete()
        } finally {
            owner.worker.dispose()
        }
    }
}

/** FlatMapCompletableObserver's observer of one inner completable. */
class FlatMapInnerObserver(private val parent: FlatMapCompletableObserver, private val kind: Int) :
    java.util.concurrent.atomic.AtomicReference<Disposable>(), io.reactivex.CompletableObserver, Disposable {
    /**
     * setOnce keeps the first Disposable; a second one is disposed and reported as a protocol
     * error.
     */
    override fun onSubscribe(d: Disposable) {
        io.reactivex.internal.disposables.DisposableHelper.setOnce(this, d)
    }

    override fun onComplete() {
        // delete removes without disposing, so the finished inner is just dropped from the
        // parent's set before the parent is signalled.
        parent.observers.delete(this)
        parent.onComplete()
    }

    override fun onError(e: Throwable) {
        parent.observers.delete(this)
        parent.onError(e)
    }

    override fun dispose() {
        io.reactivex.internal.disposables.DisposableHelper.dispose(this)
    }

    override fun isDisposed() = io.reactivex.internal.disposables.DisposableHelper.isDisposed(get())
}

/** An emitter on a reactive-streams subscriber; an error it refuses goes to RxJava's global handler. */
abstract class AbstractSubscriber(@JvmField val downstream: Subscriber<Any?>) {
    /**
     * This default forwards every error and reports it as taken. A subclass returns false to send
     * the error to RxJavaPlugins instead.
     */
    open fun tryOnError(e: Throwable): Boolean {
        downstream.onError(e)
        return true
    }

    fun onNext(value: Any?) = downstream.onNext(value)

    fun onError(e: Throwable) {
        if (!tryOnError(e)) RxJavaPlugins.onError(e)
    }

    fun onComplete() = downstream.onComplete()
}

/**
 * Each helper returns the same Single with a scheduler applied; nothing is subscribed here.
 */
object RxSchedulers {
    @JvmStatic
    fun <T : Any> subscribeOnScheduler(scheduler: Scheduler, single: Single<T>): Single<T> = single.subscribeOn(scheduler)

    /** subject only names the chain for a null check. */
    @JvmStatic
    fun <T : Any> observeOnMainThread(single: Single<T>, subject: String): Single<T> = single.observeOn(AndroidSchedulers.mainThread())
}

/** Delivers a main-view-model request to its MainResultObserver, through CommonUtils.subscribeWithObserver. */
object ObserverHelper {
    @JvmStatic
    fun subscribeObserver(viewModel: MovieViewModel, i: Int, source: Single<*>, subject: String): Disposable =
        CommonUtils.subscribeWithObserver(viewModel, i, source, subject)
}

/** A debug trace line. */
fun logTest(message: String) {
    // Writes at debug level under the tag "belvenex".
    android.util.Log.d("belvenex", message)
}

/** The buffer operator's parent: items go into every open buffer; BufferOpenObserver opens them, BufferCloseObserver closes them. */
class BufferBoundarySupervisor(
    private val downstream: Observer<Any?>,
    private val bufferOpen: ObservableSource<Any?>,
    @JvmField val bufferClose: Function<Any?, Any?>,
    @JvmField val bufferSupplier: Callable<Any?>
) : Observer<Any?>, Disposable {
    private val wip = AtomicInteger()
    @JvmField val observers = CompositeDisposable()
    @JvmField val upstream = AtomicReference<Disposable>()
    /**
     * The counter the opening side uses to number each new buffer.
     */
    @JvmField var index = 0L
    /**
     * Keyed by buffer index, in opening order. It becomes null once the operator ends, and every
     * user checks for that.
     */
    @JvmField var buffers: MutableMap<Long, MutableCollection<Any?>>? = LinkedHashMap()
    @JvmField @Volatile var done = false
    @Volatile private var cancelled = false
    private val queue = ConcurrentLinkedQueue<Any>()
    private val errors = AtomicThrowable()

    /**
     * The opening source is subscribed only after the downstream has this Disposable, so an early
     * dispose can still reach it.
     */
    override fun onSubscribe(d: Disposable) {
        if (DisposableHelper.setOnce(upstream, d)) {
            downstream.onSubscribe(this)
            val open = BufferOpenObserver(this)
            observers.add(open)
            bufferOpen.subscribe(open)
        }
    }

    /**
     * Runs under the lock because close and termination change the map from other threads. After
     * termination the item is dropped.
     */
    override fun onNext(t: Any?) = synchronized(this) { buffers?.values?.forEach { it.add(t) } ?: Unit }

    override fun onError(e: Throwable) {
        // addThrowable fails once the errors are already terminated, so a late error goes to the
        // global handler.
        if (!errors.addThrowable(e)) return RxJavaPlugins.onError(e)
        observers.dispose()
        // Open buffers are discarded; the drain emits the error before anything still queued.
        synchronized(this) { buffers = null }
        done = true
        drain()
    }

    override fun onComplete() {
        observers.dispose()
        synchronized(this) {
            // Completion flushes every open buffer, in opening order, ahead of the complete
            // signal.
            buffers?.values?.forEach { queue.offer(it) }
            buffers = null
        }
        done = true
        drain()
    }

    fun close(closer: BufferCloseObserver, idx: Long) {
        observers.delete(closer)
        // observers holds the opening observer and the closers. Once it is empty, no source can
        // open or close a buffer, so the main upstream is cut and completion follows.
        val last = observers.size() == 0
        if (last) DisposableHelper.dispose(upstream)
        // If the buffer was already removed, or the map is gone, the call ends here with nothing
        // queued or drained.
        synchronized(this) { queue.offer(buffers?.remove(idx) ?: return) }
        if (last) done = true
        drain()
    }

    fun drain() {
        // Only the caller that moves wip from 0 drains; any other caller's increment makes that
        // drain loop again.
        if (wip.getAndIncrement() != 0) return
        var missed = 1
        while (true) {
            while (true) {
                if (cancelled) return queue.clear()
                val d = done
                // An error wins over queued buffers: they are cleared and never emitted.
                if (d && errors.get() != null) {
                    queue.clear()
                    return downstream.onError(errors.terminate())
                }
                val v = queue.poll()
                if (d && v == null) return downstream.onComplete()
                // An empty queue breaks to the missed count below, which decides whether to loop
                // again.
                downstream.onNext(v ?: break)
            }
            // Example: two signals arrive during a pass, so wip goes to 3 while missed is 1.
            // Subtracting gives 2, so the loop runs again. The next subtraction of 2 gives 0, and
            // the drain exits.
            missed = wip.addAndGet(-missed)
            if (missed == 0) return
        }
    }

    override fun dispose() {
        // Only the first dispose of the upstream acts, so buffers and observers are released once.
        if (DisposableHelper.dispose(upstream)) {
            cancelled = true
            observers.dispose()
            synchronized(this) { buffers = null }
        }
    }

    override fun isDisposed() = DisposableHelper.isDisposed(upstream.get())
}

/** Closes the buffer under index when its closing source signals; an error fails the whole operator. */
class BufferCloseObserver(private val parent: BufferBoundarySupervisor, private val index: Long) :
    AtomicReference<Disposable>(), Observer<Any?>, Disposable {
    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(this, d)
    }

    override fun onNext(t: Any?) {
        // The first item closes the buffer. Swapping in DISPOSED makes every later signal a no-op
        // and cancels the closing source.
        val d = get()
        if (d !== DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED)
            d.dispose()
            parent.close(this, index)
        }
    }

    override fun onError(e: Throwable) {
        // An error after this closer has finished goes to the global handler instead of the
        // operator.
        if (get() === DisposableHelper.DISPOSED) return RxJavaPlugins.onError(e)
        lazySet(DisposableHelper.DISPOSED)
        // A closing source's error fails the whole operator: the main upstream is cut before the
        // parent gets the error.
        DisposableHelper.dispose(parent.upstream)
        parent.observers.delete(this)
        parent.onError(e)
    }

    override fun onComplete() {
        if (get() !== DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED)
            parent.close(this, index)
        }
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed() = get() === DisposableHelper.DISPOSED
}

/** concatMapCompletable's observer: one mapped completable at a time, in order; errorMode says when an error ends it. */
class FromObservableObserver(
    private val downstream: CompletableObserver,
    private val mapper: Function<Any?, Any?>,
    private val errorMode: ErrorMode,
    prefetch: Int
) : Observer<Any?>, Disposable {
    private val wip = AtomicInteger()
    /**
     * Single producer (the upstream's onNext) and single consumer (the drain); prefetch sets the
     * queue's chunk size.
     */
    private val queue = SpscLinkedArrayQueue<Any>(prefetch)
    private val errors = AtomicThrowable()
    private val inner = InnerObserver()
    private var upstream: Disposable? = null
    /**
     * True while an inner completable runs; the drain only starts the next item when it is false.
     */
    @Volatile private var active = false
    @Volatile private var done = false
    @Volatile private var disposed = false

    override fun onSubscribe(d: Disposable) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d
            downstream.onSubscribe(this)
        }
    }

    override fun onNext(t: Any?) {
        queue.offer(t!!)
        drain()
    }

    override fun onError(e: Throwable) = fail(e, inner)

    override fun onComplete() {
        done = true
        drain()
    }

    // IMMEDIATE ends at once and disposes the other side; the other modes let the drain end it.
    private fun fail(e: Throwable, other: Disposable) {
        // other === inner means the main source failed, so it is done. Otherwise the running inner
        // failed, so a new one may start.
        if (!errors.addThrowable(e)) return RxJavaPlugins.onError(e)
        if (errorMode != ErrorMode.IMMEDIATE) {
            if (other === inner) done = true else active = false
            return drain()
        }
        disposed = true
        other.dispose()
        val ex = errors.terminate()
        // TERMINATED means another path already terminated the errors, so no second onError is
        // sent.
        if (ex !== ExceptionHelper.TERMINATED) downstream.onError(ex)
        // The queue is cleared here only when no drain is running; a running drain sees disposed
        // and clears it itself.
        if (wip.getAndIncrement() == 0) queue.clear()
    }

    private fun drain() {
        if (wip.getAndIncrement() != 0) return
        do {
            if (disposed) return queue.clear()
            if (!active) {
                // BOUNDARY stops at the first error between inners. END lets the queue run out,
                // and the error then comes out of the done check below.
                if (errorMode == ErrorMode.BOUNDARY && errors.get() != null) {
                    disposed = true
                    queue.clear()
                    return downstream.onError(errors.terminate())
                }
                val d = done
                val v = queue.poll()
                if (d && v == null) {
                    disposed = true
                    val ex = errors.terminate()
                    return if (ex != null) downstream.onError(ex) else downstream.onComplete()
                }
                if (v != null) {
                    val source = try {
                        ReactionEntity.requireNonNull(mapper.apply(v), "The mapper returned a null CompletableSource") as CompletableSource
                    } catch (ex: Throwable) {
                        Exceptions.throwIfFatal(ex)
                        disposed = true
                        queue.clear()
                        // A mapper failure ends everything at once, whatever the error mode.
                        upstream!!.dispose()
                        errors.addThrowable(ex)
                        return downstream.onError(errors.terminate())
                    }
                    // Set before subscribing, so an inner that completes synchronously clears it
                    // again and raises wip, which makes this loop poll the next item.
                    active = true
                    source.subscribe(inner)
                }
            }
        } while (wip.decrementAndGet() != 0)
    }

    override fun dispose() {
        disposed = true
        upstream?.dispose()
        inner.dispose()
        // Same rule as in fail: clear the queue only if no drain is running now.
        if (wip.getAndIncrement() == 0) queue.clear()
    }

    override fun isDisposed() = disposed

    private inner class InnerObserver : AtomicReference<Disposable>(), CompletableObserver, Disposable {
        override fun onSubscribe(d: Disposable) {
            // replace, not setOnce, because this one observer is reused for each inner completable
            // in turn.
            DisposableHelper.replace(this, d)
        }

        override fun onComplete() {
            active = false
            drain()
        }

        /**
         * The main upstream is passed as the other side, so IMMEDIATE mode disposes it when an
         * inner fails.
         */
        override fun onError(e: Throwable) = fail(e, upstream!!)

        override fun dispose() {
            DisposableHelper.dispose(this)
        }

        override fun isDisposed() = DisposableHelper.isDisposed(get())
    }
}

// CombineSource's roles: RxJava's sequenceEqual as a Single, fused to an Observable by create().
interface SubscriberSink : SingleObserver<Boolean>
interface SourceFactory {
    fun create(): Observable<Boolean>
}

abstract class SourceBase : Single<Boolean>() {
    abstract fun subscribe(subscriber: SubscriberSink)

    /**
     * Wraps the SingleObserver so that subclasses only deal with SubscriberSink.
     */
    override fun subscribeActual(observer: SingleObserver<in Boolean>) =
        @Suppress("UNCHECKED_CAST") subscribe(object : SubscriberSink, SingleObserver<Boolean> by observer as SingleObserver<Boolean> {})
}

/** Compares the two sources item by item with the comparer; started by start(). */
class CombineSubscription(
    private val sink: SubscriberSink,
    private val prefetch: Int,
    private val sourceA: ObservableSource<Any?>,
    private val sourceB: ObservableSource<Any?>,
    private val comparer: BiPredicate<Any?, Any?>
) : AtomicReference<Disposable>(), Disposable, SingleObserver<Boolean> {
    /**
     * Nothing runs until start() is called; the single Boolean result then goes to sink.
     */
    fun start() = Observable.sequenceEqual(sourceA, sourceB, comparer, prefetch).subscribe(this)

    /**
     * Holding the comparison's Disposable lets dispose() cancel both sources.
     */
    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(this, d)
    }

    override fun onSuccess(t: Boolean) = sink.onSuccess(t)
    override fun onError(e: Throwable) = sink.onError(e)
    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed() = DisposableHelper.isDisposed(get())
}

/** The comparison as an Observable of one Boolean. */
class SequenceEqualObservable(
    private val sourceA: ObservableSource<Any?>,
    private val sourceB: ObservableSource<Any?>,
    private val comparer: BiPredicate<Any?, Any?>,
    private val prefetch: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Observable<Boolean>() {
    /**
     * Each subscriber starts a new comparison and gets one Boolean, then completion.
     */
    override fun subscribeActual(observer: Observer<in Boolean>) =
        Observable.sequenceEqual(sourceA, sourceB, comparer, prefetch).toObservable().subscribe(observer)
}
