// Stand-in for the BidMachine SDK (not served): the kinds of tracked ad events.
package io.bidmachine;

public enum TrackEventType {
    Impression, Click, Close;
}
