// Stand-in for the BidMachine SDK's bundled media3 player (not served): selects one of the definition's tracks at random.
package io.bidmachine.media3.exoplayer.trackselection;

public class RandomTrackSelection implements ExoTrackSelection {
    public final int selectedTrack;

    RandomTrackSelection(Definition definition, java.util.Random random) {
        selectedTrack = definition.tracks[random.nextInt(definition.tracks.length)];
    }

    public static final class Factory {
        private final java.util.Random random = new java.util.Random();

        public static ExoTrackSelection a(Factory factory, Definition definition) {
            return new RandomTrackSelection(definition, factory.random);
        }
    }
}
