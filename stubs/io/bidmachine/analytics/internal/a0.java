// Stand-in for the BidMachine SDK (not served): an analytics event; b() is its unique key, null for events sent one at a time only.
package io.bidmachine.analytics.internal;

public class a0 {
    private final String name;
    private final String key;

    public a0(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String a() {
        return name;
    }

    public String b() {
        return key;
    }
}
