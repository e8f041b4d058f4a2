package unnamed

import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.observers.SerializedObserver
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import org.reactivestreams.Subscriber

// The RxJava 2 roles that the Rx copies name under these names.
interface Disposable2 : Observer<Any?>
interface StreamObserver : Observer<Any?>
interface Consumer2 : Function<Any?, Any?>

/** A worker of a real scheduler, under the copies' name. */
class TimeScheduler(private val worker: Scheduler.Worker) : Scheduler.Worker() {
    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable = worker.schedule(run, delay, unit)
    override fun dispose() = worker.dispose()
    override fun isDisposed() = worker.isDisposed
}

/** DebounceObserver's downstream: serializes the signals to the observer it wraps. */
class SerializedSink(actual: Observer<Any?>) : StreamObserver, Observer<Any?> by SerializedObserver(actual)

/** DelayObserver's delayed signals: 9 delivers the item, 8 the error; each terminal signal then frees the worker. */
class DelayedSignalTask(private val mode: Int, private val owner: DelayObserver, private val value: Any?) : Runnable {
    override fun run() {
        when (mode) {
            9 -> owner.downstream.onNext(value)
            8 -> try {
                owner.downstream.onError(value as Throwable)
            } finally {
                owner.scheduler.dispose()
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
            owner.scheduler.dispose()
        }
    }
}

/** FlatMapCompletableObserver's observer of one inner completable. */
class FlatMapInnerObserver(private val parent: FlatMapCompletableObserver, private val kind: Int) :
    java.util.concurrent.atomic.AtomicReference<Disposable>(), io.reactivex.CompletableObserver, Disposable {
    override fun onSubscribe(d: Disposable) {
        io.reactivex.internal.disposables.DisposableHelper.setOnce(this, d)
    }

    override fun onComplete() {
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
