package unnamed;

/**
 * Maps each source item to a completable with mapper and completes when all of them do.
 */
public final class CompletableFromObservable extends Completable {
  public final CombineDisposable source;
  public final Consumer2 mapper;
  public final CompletableSink sink;
  public final int prefetch;

  public CompletableFromObservable(CombineDisposable source, Consumer2 mapper,
    CompletableSink sink, int prefetch) {
    this.source = source;
    this.mapper = mapper;
    this.sink = sink;
    this.prefetch = prefetch;
  }

  @Override
  public void subscribeActual(CompletableObserver co) {
    CombineDisposable source = this.source;
    Consumer2 mapper = this.mapper;
    // If tryScalarSubscribe handles the source itself, no observer is subscribed.
    if (!ReactionEntity.tryScalarSubscribe(source, mapper, co)) {
      source.subscribe(new FromObservableObserver(co, mapper, sink, prefetch));
    }
  }
}
