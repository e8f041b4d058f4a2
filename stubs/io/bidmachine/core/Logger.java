// Stand-in for the BidMachine SDK (not served): its logger logs nothing.
package io.bidmachine.core;

public final class Logger {
    public static void w(Throwable throwable) {
    }
}
