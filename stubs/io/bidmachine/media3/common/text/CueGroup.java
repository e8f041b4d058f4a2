// Stand-in for the BidMachine SDK's bundled media3 player (not served): the cues shown at one time.
package io.bidmachine.media3.common.text;

public final class CueGroup {
    public final java.util.List<Object> cues;

    public CueGroup(java.util.List<Object> cues) {
        this.cues = cues;
    }
}
