// Stand-in for the BidMachine SDK's bundled media3 player (not served): the player and its listener (each callback does nothing unless overridden).
package io.bidmachine.media3.common;

import io.bidmachine.media3.common.text.CueGroup;

public interface Player {
    final class Events {
        public final FlagSet flags;

        public Events(FlagSet flags) {
            this.flags = flags;
        }
    }

    interface Listener {
        default void onEvents(Player player, Events events) {}
        default void onTracksChanged(Tracks tracks) {}
        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}
        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {}
        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {}
        default void onCues(CueGroup cueGroup) {}
        default void onCues(java.util.List<Object> cues) {}
        default void onMetadata(Metadata metadata) {}
        default void onVideoSizeChanged(VideoSize videoSize) {}
        default void onRenderedFirstFrame() {}
    }
}
