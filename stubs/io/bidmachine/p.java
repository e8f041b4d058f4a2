// Stand-in for the BidMachine SDK (not served): the tracking-event lookup (the key an event type is tracked under).
package io.bidmachine;

public class p {
    public static Object a(TrackEventType type) {
        return type.name().toLowerCase();
    }
}
