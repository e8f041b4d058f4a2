// Stand-in for the BidMachine SDK's bundled media3 player (not served): a player whose listener calls
// are made by its lambdas D and J, and the State type CommonUtils passes on.
package io.bidmachine.media3.common;

public class SimpleBasePlayer implements Player {
    public static void D(Tracks tracks, Player.Listener listener) {
        listener.onTracksChanged(tracks);
    }

    public static void J(SimpleBasePlayer player, Player.Listener listener, FlagSet flags) {
        listener.onEvents(player, new Player.Events(flags));
    }

    /** A snapshot of the player's state, handed to its listeners with each event. */
    public static final class State {
    }
}
