// Stand-in for the InMobi SDK (not served): a telemetry sink; it keeps the events handed to it.
package com.inmobi.media;

public class Qb {
    public final java.util.Map<String, java.util.Map<String, String>> events = new java.util.LinkedHashMap<>();
}
