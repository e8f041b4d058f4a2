// Stand-in for the BidMachine SDK's bundled media3 player (not served): a set of event flags.
package io.bidmachine.media3.common;

public final class FlagSet {
    private final int[] flags;

    public FlagSet(int... flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        for (int f : flags) {
            if (f == flag) return true;
        }
        return false;
    }
}
