/*
 * Maps each upstream item to a CompletableSource and subscribes a FlatMapInnerObserver to it. The
 * stream ends once the upstream and every inner source have finished. The AtomicInteger value
 * counts active sources: 1 for the upstream, plus 1 per subscribed inner. onComplete decrements
 * it, and reaching 0 emits either the collected error or completion. errors gathers failures, and
 * delayErrors chooses between ending at the first error and waiting for the rest. observers holds
 * the inners so that dispose can cancel them.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlatMapCompletableObserver
  extends AtomicInteger
  implements Disposable, Observer<Object> {
    public final CompletableObserver downstream;
    public final Function<Object, Object> mapper;
    public final boolean delayErrors;
    public final AtomicThrowable errors;
    public final CompositeDisposable observers;
    public Disposable upstream;
    public volatile boolean disposed;

    public FlatMapCompletableObserver(CompletableObserver downstream, Function<Object, Object> mapper,
                                      boolean delayErrors) {
        this.downstream = downstream;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.errors = new AtomicThrowable();
        this.observers = new CompositeDisposable();
        // The initial 1 is the upstream's share. For example, two items and then upstream
        // completion give 1→2→3→2, and the two inner completions bring it to 0.
        this.lazySet(1);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(Object t) {
        CompletableSource cs;

        try {
            Object u = this.mapper.apply(t);
            ReactionEntity.requireNonNull(u, "The mapper returned a null CompletableSource");
            cs = (CompletableSource)u;
        } catch (Throwable ex) {
            Sentinel.throwIfFatal(ex);
            this.upstream.dispose();
            this.onError(ex);
            return;
        }

        // Incremented before subscribing, so an inner that completes synchronously cannot bring
        // the count to 0 while the upstream is still active.
        this.getAndIncrement();

        FlatMapInnerObserver inner = new FlatMapInnerObserver(this, 1);
        // Once this observer is disposed, or the composite refuses the inner, the source is not
        // subscribed.
        if (!this.disposed && this.observers.add(inner)) {
            ((Completable) cs).subscribe(inner);
        }
    }

    @Override
    public void onError(Throwable t) {
        // addThrowable returns false once errors has been terminated, and such late errors go to
        // RxJavaPlugins.
        if (ExceptionHelper.addThrowable(this.errors, t)) {
            if (this.delayErrors) {
                // Here the error counts as one finished source. The combined error is emitted when
                // the last source finishes.
                if (this.decrementAndGet() == 0) {
                    this.downstream.onError(ExceptionHelper.terminate(this.errors));
                }
            } else {
                this.dispose();
                // getAndSet(0) lets only the first terminal path emit. Later decrements run from 0
                // to -1 and never hit 0 again.
                if (this.getAndSet(0) > 0) {
                    this.downstream.onError(ExceptionHelper.terminate(this.errors));
                }
            }
        } else {
            RxJavaPlugins.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (this.decrementAndGet() == 0) {
            // terminate returns the collected error, or null if there was none.
            Throwable ex = ExceptionHelper.terminate(this.errors);
            if (ex != null) {
                this.downstream.onError(ex);
            } else {
                this.downstream.onComplete();
            }
        }
    }

    @Override
    public void dispose() {
        // Set first so that an onNext racing with dispose stops subscribing new inners.
        this.disposed = true;
        this.upstream.dispose();
        this.observers.dispose();
    }

    @Override
    public boolean isDisposed() {
        // Reads the composite's state, which dispose always sets.
        return this.observers.isDisposed();
    }
}
