<<<<<<< HEAD
// Stand-in for the BidMachine SDK's bundled media3 player (not served): a player whose listener calls are made by its lambdas D and J.
package io.bidmachine.media3.common;

public class SimpleBasePlayer implements Player {
    public static void D(Tracks tracks, Player.Listener listener) {
        listener.onTracksChanged(tracks);
    }

    public static void J(SimpleBasePlayer player, Player.Listener listener, FlagSet flags) {
        listener.onEvents(player, new Player.Events(flags));
=======
// Stand-in for the media3 player base shaded into the BidMachine SDK: only the State type CommonUtils passes on.
package io.bidmachine.media3.common;

public abstract class SimpleBasePlayer {
    /** A snapshot of the player's state, handed to its listeners with each event. */
    public static final class State {
>>>>>>> lib3
    }
}
