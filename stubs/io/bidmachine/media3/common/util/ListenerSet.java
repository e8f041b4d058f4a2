// Stand-in for media3's ListenerSet shaded into the BidMachine SDK (not served): its event interfaces,
// and the events queued for its listeners.
package io.bidmachine.media3.common.util;

import java.util.ArrayList;
import java.util.List;

public final class ListenerSet<T> {
    /** An event told to one listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    public interface IterationFinishedEvent<T> {
        void invoke(T listener, io.bidmachine.media3.common.FlagSet eventFlags);
    }

    private final List<Event<T>> queuedEvents = new ArrayList<>();

    public void queueEvent(int eventFlag, Event<T> event) {
        queuedEvents.add(event);
    }
}
