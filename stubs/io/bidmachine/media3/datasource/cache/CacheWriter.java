// Stand-in for the BidMachine SDK's bundled media3 player (not served): the cache writer's progress listener.
package io.bidmachine.media3.datasource.cache;

public final class CacheWriter {
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }
}
