// Stand-in for the BidMachine SDK's bundled media3 player (not served): a player state value.
package io.bidmachine.media3.common;

public final class AudioAttributes {
}
