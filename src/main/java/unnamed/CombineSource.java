package unnamed;

public final class CombineSource extends SourceBase implements SourceFactory {

    public final SourceA sourceA;
    public final SourceA sourceB;
    public final CombineFunction combiner;
    public final int prefetch;

    public CombineSource(SourceA sourceA, SourceA sourceB, CombineFunction combiner, int prefetch) {
        this.sourceA = sourceA;
        this.sourceB = sourceB;
        this.combiner = combiner;
        this.prefetch = prefetch;
    }

    @Override
    public final CombineObserver create() {
        // Each call builds a new observer from the same sources, combiner and prefetch.
        return new CombineObserver(this.sourceA, this.sourceB, this.combiner, this.prefetch, 2);
    }

    @Override
    public final void subscribe(SubscriberSink subscriber) {
        CombineSubscription parent = new CombineSubscription(subscriber, prefetch, sourceA, sourceB, combiner);
        subscriber.onSubscribe(parent);
        // onSubscribe runs before start, so the subscriber holds the subscription before any work
        // begins.
        parent.start();
    }
}
