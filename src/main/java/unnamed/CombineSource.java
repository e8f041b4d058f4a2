/*
 * Holds two observable sources, a pairwise comparer and a prefetch count. It can build a fresh
 * SequenceEqualObservable from them, or subscribe a sink directly through a CombineSubscription.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.functions.BiPredicate;

public final class CombineSource extends SourceBase implements SourceFactory {

    public final ObservableSource<Object> sourceA;
    public final ObservableSource<Object> sourceB;
    public final BiPredicate<Object, Object> comparer;
    public final int prefetch;

    public CombineSource(ObservableSource<Object> sourceA, ObservableSource<Object> sourceB, BiPredicate<Object, Object> comparer, int prefetch) {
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
        // The subscription reaches the subscriber before start() is called, so the subscriber
        // already holds it, and can cancel it, by the time start() runs.
        subscriber.onSubscribe(parent);
        parent.start();
    }
}
