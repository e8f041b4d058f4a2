/*
 * Runnable that sends a rising Long counter (0, 1, 2 and so on) to downstream each time it runs,
 * until it is disposed. The AtomicReference holds a Disposable resource and the DISPOSED marker.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

public final class IntervalRunnable extends AtomicReference implements Disposable, Runnable {
    public final Observer<Object> downstream;
    public long count;

    public IntervalRunnable(Observer<Object> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void run() {
        // A run after disposal emits nothing, and the counter does not advance.
        if (this.get() != DisposableHelper.DISPOSED) {
            // The first run emits 0, because the old value is sent and the incremented value is
            // kept.
            long c = count;
            count = c + 1;

            this.downstream.onNext(Long.valueOf(c));
        }
    }
}
