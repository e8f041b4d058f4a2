// Stand-in for the BidMachine SDK (not served): an ad network's configuration, named by its network.
package io.bidmachine;

public class NetworkConfig {
    private final String networkName;

    public NetworkConfig(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
