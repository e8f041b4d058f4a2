package unnamed;

public final class CombineSource extends SourceBase implements SourceFactory {

    public final SourceA sourceA;
    public final SourceA sourceB;
    public final CombineFunction comparer;
    public final int prefetch;

    public CombineSource(SourceA sourceA, SourceA sourceB, CombineFunction comparer, int prefetch) {
        this.sourceA = sourceA;
        this.sourceB = sourceB;
        this.comparer = comparer;
        this.prefetch = prefetch;
    }

    @Override
    public final SequenceEqualObservable create() {
        // Each call builds a new observable from the same sources, comparer and prefetch.
        return new SequenceEqualObservable(this.sourceA, this.sourceB, this.comparer, this.prefetch, 2);
    }

    @Override
    public final void subscribe(SubscriberSink subscriber) {
        CombineSubscription parent = new CombineSubscription(subscriber, prefetch, sourceA, sourceB, comparer);
        subscriber.onSubscribe(parent);
        // onSubscribe runs before start, so the subscriber holds the subscription before any work
        // begins.
        parent.start();
    }
}
