// Stand-in for the BidMachine SDK's bundled media3 player (not served): FLAC stream info, mapping a time to a sample number.
package io.bidmachine.media3.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;
    public final long totalSamples;

    public FlacStreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }

    public long getSampleNumber(long timeUs) {
        long sampleNumber = timeUs * sampleRate / 1_000_000L;
        return Math.max(0, Math.min(sampleNumber, totalSamples - 1));
    }
}
