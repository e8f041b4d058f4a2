// Stand-in for the BidMachine SDK's bundled media3 player (not served): a track selection over a definition's tracks.
package io.bidmachine.media3.exoplayer.trackselection;

public interface ExoTrackSelection {
    final class Definition {
        public final int[] tracks;

        public Definition(int... tracks) {
            this.tracks = tracks;
        }
    }
}
