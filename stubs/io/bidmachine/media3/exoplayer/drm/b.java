// Stand-in for the BidMachine SDK's bundled media3 player (not served): the DRM session's lambda that reports an error to an event dispatcher.
package io.bidmachine.media3.exoplayer.drm;

public final class b {
    public static void a(Exception error, DrmSessionEventListener.EventDispatcher eventDispatcher) {
        eventDispatcher.drmSessionManagerError(error);
    }
}
