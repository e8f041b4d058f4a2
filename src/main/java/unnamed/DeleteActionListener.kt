package unnamed

import android.app.RecoverableSecurityException
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.IntentSenderRequest
import com.belvenex.mainapp.main.download.DownloadListFragment

/**
 * Mode 3: the delete dialog of a downloaded video. Confirm deletes it: from API 30 through the
 * system's delete request (the result reloads the list), before that directly, or through the
 * system's consent when the file is not the app's (API 29).
 */
class DeleteActionListener(
    private val fragment: DownloadListFragment,
    private val video: DownloadedVideo,
    private val mode: Int,
) : ConfirmDialogListener {

    override fun onConfirm() {
        fragment.deleteDialog?.dismiss()
        fragment.lastVideo = video
        val resolver = fragment.requireContext().contentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val sender = MediaStore.createDeleteRequest(resolver, listOf(video.uri)).intentSender
            fragment.intentSenderLauncher.launch(IntentSenderRequest.Builder(sender).build())
            return
        }
        try {
            resolver.delete(video.uri, null, null)
            fragment.loadVideos()
        } catch (e: SecurityException) {
            val sender = (e as? RecoverableSecurityException)?.userAction?.actionIntent?.intentSender ?: return
            fragment.intentSenderLauncher.launch(IntentSenderRequest.Builder(sender).build())
        }
    }

    override fun dismissDialog() {
        fragment.deleteDialog?.dismiss()
    }
}
