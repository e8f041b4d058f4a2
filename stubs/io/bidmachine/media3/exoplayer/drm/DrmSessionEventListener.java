// Stand-in for the BidMachine SDK's bundled media3 player (not served): DRM events and their dispatcher (hands an error to its listener).
package io.bidmachine.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    void onDrmSessionManagerError(Exception error);

    class EventDispatcher {
        private final DrmSessionEventListener listener;

        public EventDispatcher(DrmSessionEventListener listener) {
            this.listener = listener;
        }

        public void drmSessionManagerError(Exception error) {
            listener.onDrmSessionManagerError(error);
        }
    }
}
