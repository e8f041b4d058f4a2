/*
 * Observer that moves each upstream signal onto the worker. Items and completion fire after the
 * delay. Errors fire after the delay only when delayError is set, and otherwise immediately. The
 * scheduled tasks carry this observer, the value and a numeric tag. Disposing cancels both the
 * upstream and the worker, and isDisposed reads the worker's state.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.TimeUnit;

/**
 * Re-emits every upstream signal on the worker after the given delay.
 */
public final class DelayObserver implements Observer<Object>, Disposable {
  public final Observer<Object> downstream;
  public final long delay;
  public final TimeUnit unit;
  public final Scheduler.Worker worker;
  public final boolean delayError;
  public Disposable upstream;

  public DelayObserver(Observer<Object> downstream, long delay, TimeUnit unit, Scheduler.Worker worker,
    boolean delayError) {
    this.downstream = downstream;
    this.delay = delay;
    this.unit = unit;
    this.worker = worker;
    this.delayError = delayError;
  }

  @Override
  public void onSubscribe(Disposable d) {
    // validate rejects a second subscription, so upstream is set exactly once.
    if (DisposableHelper.validate(this.upstream, d)) {
      this.upstream = d;
      this.downstream.onSubscribe(this);
    }
  }

  @Override
  public void onNext(Object t) {
    worker.schedule(new DelayedSignalTask(9, this, t), delay, unit);
  }

  @Override
  public void onError(Throwable t) {
    // With delayError false the error is scheduled with zero delay. An error that arrives 10 ms
    // after an item with a 100 ms delay is therefore scheduled ahead of that item.
    worker.schedule(
      new DelayedSignalTask(8, this, t),
      delayError ? delay : 0,
      unit
    );
  }

  @Override
  public void onComplete() {
    worker.schedule(new DelayedCompleteTask(this, 7), delay, unit);
  }

  @Override
  public void dispose() {
    // This also disposes the worker passed in, so that worker must not be shared with other work.
    upstream.dispose();
    worker.dispose();
  }

  @Override
  public boolean isDisposed() {
    // Reflects only the worker, which dispose always disposes.
    return worker.isDisposed();
  }

}
