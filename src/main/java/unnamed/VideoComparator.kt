/*
 * Orders downloaded videos by name, ignoring case in the default locale, or by date.
 */
package unnamed

import java.util.Locale

/** DownloadListFragment's sort orders: 6 name A->Z, 7 name Z->A, 8 newest first. */
class VideoComparator(private val mode: Int) : Comparator<DownloadedVideo> {
    /**
     * Modes other than 6 and 7 compare dateAdded as a number, newest first; a date that cannot be
     * parsed counts as 0.
     */
    override fun compare(a: DownloadedVideo, b: DownloadedVideo): Int = when (mode) {
        6 -> a.name.lowercase(Locale.getDefault()).compareTo(b.name.lowercase(Locale.getDefault()))
        7 -> b.name.lowercase(Locale.getDefault()).compareTo(a.name.lowercase(Locale.getDefault()))
        else -> (b.dateAdded.toLongOrNull() ?: 0L).compareTo(a.dateAdded.toLongOrNull() ?: 0L)
    }
}
