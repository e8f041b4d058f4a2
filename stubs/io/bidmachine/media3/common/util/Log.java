// Stand-in for media3's Log shaded into the BidMachine SDK (not served): logs nothing.
package io.bidmachine.media3.common.util;

public final class Log {
    private Log() {
    }

    public static void w(String tag, String message) {
    }
}
