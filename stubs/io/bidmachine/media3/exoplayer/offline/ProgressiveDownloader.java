// Stand-in for the BidMachine SDK's bundled media3 player (not served): forwards cache progress as a percentage to its listener (lambda a).
package io.bidmachine.media3.exoplayer.offline;

public class ProgressiveDownloader {
    public interface ProgressListener {
        void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
    }

    private final ProgressListener listener;

    public ProgressiveDownloader(ProgressListener listener) {
        this.listener = listener;
    }

    public static void a(ProgressiveDownloader downloader, long contentLength, long bytesCached, long newBytesCached) {
        float percent = contentLength <= 0 ? -1f : bytesCached * 100f / contentLength;
        downloader.listener.onProgress(contentLength, bytesCached, percent);
    }
}
