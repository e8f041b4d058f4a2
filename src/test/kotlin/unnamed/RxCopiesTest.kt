/*
 * Checks a set of RxJava 2 operator observers and helpers by driving them by hand. PublishSubjects
 * emit items at chosen moments, and a TestScheduler moves virtual time only when a test advances
 * it. TestObserver or TestSubscriber records what arrives. One test installs a global error
 * handler through RxJavaPlugins, which is why the plugins are reset after every test.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Function
import io.reactivex.internal.util.ErrorMode
import java.util.concurrent.Callable
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import io.reactivex.subscribers.TestSubscriber
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class RxCopiesTest {
    /**
     * JUnit 4 makes a new instance for each test method, so every test starts with its own
     * scheduler at virtual time zero.
     */
    private val scheduler = TestScheduler()

    /**
     * Without this reset, the error handler installed by the non-propagating subscriber test would
     * stay active for later tests in the same JVM.
     */
    @After
    fun resetPlugins() = RxJavaPlugins.reset()

    @Test
    fun debounceObserverPassesTheFirstItemThenDropsUntilTheTimeout() {
        val subject = PublishSubject.create<Any?>()
        val observer = TestObserver<Any?>()
        subject.subscribe(DebounceObserver(SerializedSink(observer), 1, TimeUnit.SECONDS, scheduler.createWorker()))
        subject.onNext(1)
        subject.onNext(2)
        // Moving the virtual clock by the full one-second window lets the worker's timeout run.
        // The test expects 2, sent inside the window, to be dropped and 3, sent after it, to pass.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        subject.onNext(3)
        subject.onComplete()
        observer.assertValues(1, 3).assertComplete()
    }

    @Test
    fun delayObserverDelaysItemsButNotErrors() {
        val subject = PublishSubject.create<Any?>()
        val observer = TestObserver<Any?>()
        subject.subscribe(DelayObserver(observer, 1, TimeUnit.SECONDS, scheduler.createWorker(), false))
        subject.onNext(1)
        scheduler.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        observer.assertNoValues()
        scheduler.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        observer.assertValue(1)
        subject.onNext(2)
        // The error arrives while 2 is still waiting out its delay. With the last constructor
        // argument false, the test expects the error at once and 2 never delivered.
        subject.onError(IllegalStateException())
        // triggerActions runs only tasks due at the current virtual time without moving the clock,
        // so anything scheduled a second ahead cannot run here.
        scheduler.triggerActions()
        observer.assertValue(1).assertError(IllegalStateException::class.java)
    }

    @Test
    fun flatMapCompletableObserverCompletesAfterEveryInnerAndFailsOnAnError() {
        val done = TestObserver<Void>()
        var subscribed = 0
        val mapper = object : Function<Any?, Any?> {
            override fun apply(t: Any?): Any? = Completable.fromAction { subscribed++ }
        }
        // Completable.fromAction finishes during subscription, so all three inner completables
        // complete synchronously and done is already complete here.
        Observable.just(1, 2, 3).subscribe(FlatMapCompletableObserver(done, mapper, false))
        done.assertComplete()
        assertEquals(3, subscribed)
        val failed = TestObserver<Void>()
        val failing = object : Function<Any?, Any?> {
            override fun apply(t: Any?): Any? = if (t == 2) Completable.error(IllegalStateException()) else Completable.never()
        }
        // Item 1 maps to a Completable that never ends, so the outer can only terminate through
        // the error from item 2.
        Observable.just(1, 2).subscribe(FlatMapCompletableObserver(failed, failing, false))
        failed.assertError(IllegalStateException::class.java)
    }

    @Test
    fun intervalRunnableCountsUntilDisposed() {
        val observer = TestObserver<Any?>()
        val interval = IntervalRunnable(observer)
        // The first run comes after one second and then every second after that. Advancing three
        // seconds gives runs at 1, 2 and 3, which the test expects as 0, 1 and 2.
        scheduler.schedulePeriodicallyDirect(interval, 1, 1, TimeUnit.SECONDS)
        scheduler.advanceTimeBy(3, TimeUnit.SECONDS)
        interval.dispose()
        // The periodic task stays scheduled after dispose, so these three extra seconds check that
        // the runnable itself stops emitting.
        scheduler.advanceTimeBy(3, TimeUnit.SECONDS)
        observer.assertValues(0L, 1L, 2L)
    }

    @Test
    fun identityFunctionMapsToTheSameItem() {
        val item = Any()
        Observable.just(item).map(IdentityFunction()).test().assertValue(item)
    }

    @Test
    fun nonErrorPropagatingSubscriberSendsErrorsToTheGlobalHandler() {
        val global = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { global += it }
        val subscriber = TestSubscriber<Any?>()
        NonErrorPropagatingSubscriber(subscriber).onError(IllegalStateException())
        subscriber.assertNoErrors()
        assertEquals(1, global.size)
    }

    @Test
    fun bufferOpenObserverOpensBuffersThatCloseOnTheirOwnSignal() {
        val items = PublishSubject.create<Any?>()
        val open = PublishSubject.create<Any?>()
        val close = PublishSubject.create<Any?>()
        val observer = TestObserver<Any?>()
        val mapper = object : Function<Any?, Any?> {
            override fun apply(t: Any?): Any? = close
        }
        // The mapper hands back the same close subject for every opening, and the Callable gives
        // each buffer a fresh list.
        items.subscribe(BufferBoundarySupervisor(observer, open, mapper, Callable { ArrayList<Any?>() }))
        items.onNext("dropped")
        open.onNext(0)
        items.onNext("a")
        items.onNext("b")
        close.onNext(0)
        // c falls between a close and the next opening, so no buffer takes it, just as no buffer
        // took the first item.
        items.onNext("c")
        open.onNext(1)
        items.onNext("d")
        // Completion flushes the still-open second buffer, [d], before completing downstream;
        // close never fired for it.
        items.onComplete()
        observer.assertValues(listOf("a", "b"), listOf("d")).assertComplete()
    }

    @Test
    fun completableFromObservableRunsEachMappedCompletableInTurn() {
        val order = mutableListOf<Any?>()
        val mapper = object : Function<Any?, Any?> {
            override fun apply(t: Any?): Any? = if (t == 3) Completable.error(IllegalStateException()) else Completable.fromAction { order += t }
        }
        CompletableFromObservable(Observable.just(1, 2), mapper, ErrorMode.IMMEDIATE, 2).test().assertComplete()
        CompletableFromObservable(Observable.just(5), mapper, ErrorMode.IMMEDIATE, 2).test().assertComplete()
        assertEquals(listOf<Any?>(1, 2, 5), order)
        // Item 3 maps to an error, but ErrorMode.END holds the error back until the source
        // finishes. So item 4 still runs and appends 4 before the error is reported.
        CompletableFromObservable(Observable.just(3, 4), mapper, ErrorMode.END, 2).test().assertError(IllegalStateException::class.java)
        assertEquals(listOf<Any?>(1, 2, 5, 4), order)
    }

    @Test
    fun combineSourceComparesTwoSourcesItemByItem() {
        fun source(vararg items: Any?) = object : ObservableSource<Any?> {
            override fun subscribe(observer: Observer<in Any?>) = Observable.fromArray(*items).subscribe(observer)
        }
        val equal = object : BiPredicate<Any?, Any?> {
            override fun test(a: Any?, b: Any?) = a == b
        }
        CombineSource(source(1, 2), source(1, 2), equal, 4).test().assertValue(true)
        CombineSource(source(1, 2), source(1, 3), equal, 4).test().assertValue(false)
        // Here the lengths differ: the first source ends after 1 while the second still has 2,
        // which the test expects to count as unequal.
        CombineSource(source(1), source(1, 2), equal, 4).create().test().assertValue(false)
    }
}
