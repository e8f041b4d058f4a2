// Stand-in for the InMobi SDK (not served): the telemetry lambda c; the event goes to the sink Qb keeps.
package com.inmobi.media;

import java.util.Map;

public class Lb {
    public static void c(String eventType, Map<String, String> payload, Qb sink) {
        sink.events.put(eventType, payload);
    }
}
