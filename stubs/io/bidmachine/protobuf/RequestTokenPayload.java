// Stand-in for the BidMachine SDK (not served): the request-token message (builder keeps what is set).
package io.bidmachine.protobuf;

public final class RequestTokenPayload {
    public static final class Builder {
        public io.bidmachine.protobuf.sdk.Device.Builder deviceData;

        public Builder setDeviceData(io.bidmachine.protobuf.sdk.Device.Builder value) {
            deviceData = value;
            return this;
        }
    }
}
