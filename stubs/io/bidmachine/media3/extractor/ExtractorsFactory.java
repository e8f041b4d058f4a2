// Stand-in for the BidMachine SDK's bundled media3 player (not served): makes extractors.
package io.bidmachine.media3.extractor;

public interface ExtractorsFactory {
}
