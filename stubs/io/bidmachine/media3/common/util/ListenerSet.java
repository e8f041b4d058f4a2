// Stand-in for the BidMachine SDK's bundled media3 player (not served): the listener set's event interfaces.
package io.bidmachine.media3.common.util;

public final class ListenerSet {
    public interface Event<T> {
        void invoke(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void invoke(T listener, io.bidmachine.media3.common.FlagSet eventFlags);
    }
}
