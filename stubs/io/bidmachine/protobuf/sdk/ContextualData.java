// Stand-in for the BidMachine SDK (not served): a contextual-data message.
package io.bidmachine.protobuf.sdk;

public final class ContextualData {
    public static final class Builder {
    }
}
