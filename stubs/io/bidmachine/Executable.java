// Stand-in for the BidMachine SDK (not served): an action run with one value.
package io.bidmachine;

public interface Executable<T> {
    void execute(T value);
}
