// Stand-in for the BidMachine SDK's bundled media3 player (not served): the seeker's time converter.
package io.bidmachine.media3.extractor;

public final class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
