// Stand-in for the BidMachine SDK's bundled media3 player (not served): the player's lambdas that hand a state value to a listener.
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.text.CueGroup;

public final class a {
    public static void c(CueGroup cueGroup, Player.Listener listener) {
        listener.onCues(cueGroup);
    }

    public static void d(DeviceInfo deviceInfo, Player.Listener listener) {
        listener.onDeviceInfoChanged(deviceInfo);
    }

    public static void e(VideoSize videoSize, Player.Listener listener) {
        listener.onVideoSizeChanged(videoSize);
    }

    public static void f(Metadata metadata, Player.Listener listener) {
        listener.onMetadata(metadata);
    }

    public static void g(java.util.List<Object> cues, Player.Listener listener) {
        listener.onCues(cues);
    }

    public static void h(a player, Player.Listener listener) {
        listener.onRenderedFirstFrame();
    }
}
