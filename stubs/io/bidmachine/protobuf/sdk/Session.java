// Stand-in for the BidMachine SDK (not served): the session message with its context (builders keep what is set).
package io.bidmachine.protobuf.sdk;

public final class Session {
    public static final class Builder {
        public Context.Builder context;

        public Builder setContext(Context.Builder value) {
            context = value;
            return this;
        }
    }

    public static final class Context {
        public static final class Builder {
            public final java.util.List<ContextualData.Builder> data = new java.util.ArrayList<>();

            public Builder addData(ContextualData.Builder value) {
                data.add(value);
                return this;
            }
        }
    }
}
