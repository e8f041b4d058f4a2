// Stand-in for the media3 player base shaded into the BidMachine SDK: only the State type CommonUtils passes on.
package io.bidmachine.media3.common;

public abstract class SimpleBasePlayer {
    /** A snapshot of the player's state, handed to its listeners with each event. */
    public static final class State {
    }
}
