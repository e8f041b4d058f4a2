// Stand-in for the BidMachine SDK's bundled media3 player (not served): keeps the default display's refresh rate, updated by its display listener's lambda a.
package io.bidmachine.media3.exoplayer.video;

import android.view.Display;

public class VideoFrameReleaseHelper {
    public float displayRefreshRate;

    public static void a(VideoFrameReleaseHelper helper, Display display) {
        helper.displayRefreshRate = display == null ? 0f : display.getRefreshRate();
    }

    public static final class DisplayHelper {
        public interface Listener {
            void onDefaultDisplayChanged(Display defaultDisplay);
        }
    }
}
