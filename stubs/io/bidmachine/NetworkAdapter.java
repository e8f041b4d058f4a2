// Stand-in for the BidMachine SDK (not served): an ad network's adapter, with its adapter version.
package io.bidmachine;

public class NetworkAdapter {
    private final String version;

    public NetworkAdapter(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
