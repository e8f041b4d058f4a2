// Stand-in for the BidMachine SDK's bundled media3 player (not served): identifies a player.
package io.bidmachine.media3.exoplayer.analytics;

public final class PlayerId {
}
