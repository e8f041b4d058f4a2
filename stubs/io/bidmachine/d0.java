// Stand-in for the BidMachine SDK (not served): the adapter-version lookup.
package io.bidmachine;

public class d0 {
    public static Object a(NetworkAdapter adapter) {
        return adapter.getVersion();
    }
}
