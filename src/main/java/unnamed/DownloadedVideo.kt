package unnamed

import android.net.Uri

/** A video of the device's MediaStore, as DownloadListFragment lists it. */
data class DownloadedVideo(
    val id: Long,
    val name: String,
    val size: Long,
    val uri: Uri,
    val dateAdded: String,
)
