package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.TimeUnit;

/**
 * Re-emits every upstream signal on the scheduler after the given delay.
 */
public final class DelayObserver implements Disposable2, Disposable {
  public final Disposable2 downstream;
  public final long delay;
  public final TimeUnit unit;
  public final TimeScheduler scheduler;
  public final boolean delayError;
  public Disposable upstream;

  public DelayObserver(Disposable2 actual, long delay, TimeUnit unit, TimeScheduler scheduler,
    boolean delayError) {
    this.downstream = actual;
    this.delay = delay;
    this.unit = unit;
    this.scheduler = scheduler;
    this.delayError = delayError;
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
    scheduler.schedule(new DelayedSignalTask(9, this, t), delay, unit);
  }

  @Override
  public void onError(Throwable t) {
    // Errors skip the delay unless delayError is set, so they can overtake items still waiting.
    scheduler.schedule(
      new DelayedSignalTask(8, this, t),
      delayError ? delay : 0,
      unit
    );
  }

  @Override
  public void onComplete() {
    // Completion waits the same delay as items.
    scheduler.schedule(new DelayedCompleteTask(this, 7), delay, unit);
  }

  @Override
  public void dispose() {
    // This also disposes the scheduler passed in, so that scheduler must not be shared with other
    // work.
    upstream.dispose();
    scheduler.dispose();
  }

  @Override
  public boolean isDisposed() {
    return scheduler.isDisposed();
  }

}
