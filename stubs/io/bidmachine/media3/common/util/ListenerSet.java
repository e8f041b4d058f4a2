<<<<<<< HEAD
// Stand-in for the BidMachine SDK's bundled media3 player (not served): the listener set's event interfaces.
package io.bidmachine.media3.common.util;

public final class ListenerSet {
=======
// Stand-in for media3's ListenerSet shaded into the BidMachine SDK: keeps the events queued for its listeners.
package io.bidmachine.media3.common.util;

import java.util.ArrayList;
import java.util.List;

public final class ListenerSet<T> {
    /** An event told to one listener. */
>>>>>>> lib3
    public interface Event<T> {
        void invoke(T listener);
    }

<<<<<<< HEAD
    public interface IterationFinishedEvent<T> {
        void invoke(T listener, io.bidmachine.media3.common.FlagSet eventFlags);
=======
    private final List<Event<T>> queuedEvents = new ArrayList<>();

    public void queueEvent(int eventFlag, Event<T> event) {
        queuedEvents.add(event);
>>>>>>> lib3
    }
}
