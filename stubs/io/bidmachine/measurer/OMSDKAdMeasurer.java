// Stand-in for the BidMachine SDK (not served): the Open Measurement ad measurer with its session and event objects.
package io.bidmachine.measurer;

public class OMSDKAdMeasurer {
    public Object mediaEvents;
    public Object adEvents;
    public AdSession adSession;

    public void log(String event) {
    }

    /** The measurement session; finish() ends it. */
    public static class AdSession {
        public boolean finished;

        public void finish() {
            finished = true;
        }
    }
}
