// Stand-in for the BidMachine SDK (not served): a value computed when first asked for.
package io.bidmachine.utils.lazy;

public interface LazyValue<T> {
    T get();
}
