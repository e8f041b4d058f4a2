/*
 * Completable that maps each item of an ObservableSource through mapper, using the ErrorMode and
 * prefetch count it is given. On subscribe it first lets ReactionEntity.tryScalarSubscribe handle
 * the source. Only when that returns false does it subscribe a FromObservableObserver to the
 * source.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.ErrorMode;

public final class CompletableFromObservable extends Completable {
  public final ObservableSource source;
  public final Function<Object, Object> mapper;
  public final ErrorMode sink;
  public final int prefetch;

  public CompletableFromObservable(ObservableSource source, Function<Object, Object> mapper,
    ErrorMode sink, int prefetch) {
    this.source = source;
    this.mapper = mapper;
    this.sink = sink;
    this.prefetch = prefetch;
  }

  @Override
  public void subscribeActual(CompletableObserver co) {
    ObservableSource source = this.source;
    Function<Object, Object> mapper = this.mapper;
    // A true result skips subscribing to the source altogether.
    if (!ReactionEntity.tryScalarSubscribe(source, mapper, co)) {
      source.subscribe(new FromObservableObserver(co, mapper, sink, prefetch));
    }
  }
}
