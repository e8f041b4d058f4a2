// Stand-in for the BidMachine SDK (not served): the device message.
package io.bidmachine.protobuf.sdk;

public final class Device {
    public static final class Builder {
    }
}
