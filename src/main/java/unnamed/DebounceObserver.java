/*
 * Forwards an item only when no earlier forwarded item is still inside its timeout window, and
 * drops the rest. The window is timed by scheduling this object, as a Runnable, on the worker. The
 * object is also the AtomicReference that holds the pending timer task. Terminal events pass
 * downstream once, guarded by done, and they dispose the worker so no timer runs afterwards.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

// Passes on the first item, then drops items until the timeout has elapsed.
public final class DebounceObserver extends AtomicReference implements Observer<Object>, Disposable, Runnable {

    public final Observer<Object> downstream;
    public final long timeoutDelay;
    public final TimeUnit unit;
    public final Scheduler.Worker worker;
    /**
     * Set once in onSubscribe; validate turns away any second subscription.
     */
    public Disposable upstream;

    /**
     * Volatile, because run() clears it on the worker's thread while onNext reads it on the
     * upstream thread.
     */
    public volatile boolean throttled;
    /**
     * Written only from the upstream callbacks, which reach this observer one at a time.
     */
    public boolean done;

    public DebounceObserver(SerializedSink downstream, long timeout, TimeUnit unit, Scheduler.Worker worker) {
        this.downstream = downstream;
        this.timeoutDelay = timeout;
        this.unit = unit;
        this.worker = worker;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onNext(Object t) {
        // Items that arrive inside an open window, or after a terminal event, are dropped
        // silently.
        if (throttled || done) {
            return;
        }
        // Set before forwarding, so an item that downstream pushes back in reentrantly is also
        // dropped.
        throttled = true;

        downstream.onNext(t);

        // replace swaps in the new task without disposing the old one, so any earlier task still
        // held is disposed here. Example with a 300 ms timeout: an item at 0 is forwarded, an item
        // at 100 is dropped, run() fires at 300, and an item at 350 is forwarded.
        Disposable previous = (Disposable) get();
        if (previous != null) {
            previous.dispose();
        }

        DisposableHelper.replace(this, worker.schedule(this, timeoutDelay, unit));
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            // Downstream has already terminated, so a second error goes to the global RxJava error
            // handler.
            RxJavaPlugins.onError(t);
        } else {
            done = true;
            downstream.onError(t);
            worker.dispose();
        }
    }

    @Override
    public final void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
            worker.dispose();
        }
    }

    @Override
    public final void dispose() {
        upstream.dispose();
        worker.dispose();
    }

    @Override
    public final boolean isDisposed() {
        // Reports the worker's state; dispose() and both terminal events dispose the worker.
        return worker.isDisposed();
    }

    @Override
    public final void run() {
        // Runs on the worker after timeoutDelay and reopens the gate for the next item.
        throttled = false;
    }
}
