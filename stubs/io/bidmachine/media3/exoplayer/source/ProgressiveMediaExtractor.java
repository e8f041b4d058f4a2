// Stand-in for the BidMachine SDK's bundled media3 player (not served): the extractor of a progressive source, over an extractors factory.
package io.bidmachine.media3.exoplayer.source;

import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.extractor.ExtractorsFactory;

public class ProgressiveMediaExtractor {
    public final ExtractorsFactory extractorsFactory;

    public ProgressiveMediaExtractor(ExtractorsFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    public interface Factory {
        ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId);
    }
}
