// Stand-in for the BidMachine SDK's bundled media3 player (not served): keeps the requirements not met, set by its watcher's lambda b.
package io.bidmachine.media3.exoplayer.offline;

import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;

public class DownloadManager {
    public int notMetRequirements;

    public static void b(DownloadManager manager, RequirementsWatcher watcher, int notMetRequirements) {
        manager.notMetRequirements = notMetRequirements;
    }
}
