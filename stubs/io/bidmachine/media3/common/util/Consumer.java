// Stand-in for the BidMachine SDK's bundled media3 player (not served): a consumer of one value.
package io.bidmachine.media3.common.util;

public interface Consumer<T> {
    void accept(T value);
}
