package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.ObservableSource;
import io.reactivex.internal.util.ErrorMode;

/**
 * Maps each source item to a completable with mapper and completes when all of them do.
 */
public final class CompletableFromObservable extends Completable {
  public final ObservableSource source;
  public final Consumer2 mapper;
  public final ErrorMode sink;
  public final int prefetch;

  public CompletableFromObservable(ObservableSource source, Consumer2 mapper,
    ErrorMode sink, int prefetch) {
    this.source = source;
    this.mapper = mapper;
    this.sink = sink;
    this.prefetch = prefetch;
  }

  @Override
  public void subscribeActual(CompletableObserver co) {
    ObservableSource source = this.source;
    Consumer2 mapper = this.mapper;
    // If tryScalarSubscribe handles the source itself, no observer is subscribed.
    if (!ReactionEntity.tryScalarSubscribe(source, mapper, co)) {
      source.subscribe(new FromObservableObserver(co, mapper, sink, prefetch));
    }
  }
}
