/*
 * Turns a choice from a cast options dialog into either resumed local playback or a change to the
 * Cast receiver's queue. onCastAction first builds a single autoplaying MediaQueueItem from the
 * player's media info. It then picks a RemoteMediaClient call based on whether the remote queue is
 * empty and on which action was chosen. After a queue change it can show a toast. CAST_NOW also
 * moves to the expanded controls screen and finishes the player activity.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.widget.Toast

import com.belvenex.R
import com.belvenex.mainapp.cast.ExpandedControlsActivity
import com.belvenex.mainapp.main.player.PlayerActivity
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class CastActionHandler(
    val dialog: Dialog,
    val activity: PlayerActivity,
    val remoteClient: RemoteMediaClient,
    val contextDialog: Dialog
) : CastActionListener {
    override fun onCastAction(castAction: CastAction) {
        // The dialog is closed on every path, including early returns.
        dialog.dismiss()

        // PLAY_ON_PHONE never touches the remote queue: it sets playerState to 1 and resumes
        // ExoPlayer when one exists.
        if (castAction == CastAction.PLAY_ON_PHONE) {
            activity.playerState = 1
            activity.exoPlayer?.playWhenReady = true
            return
        }

        val queue = CastQueueProvider.getQueue(activity)

        val mediaInfo = activity.buildMediaInfo()
        val mediaQueueItem = MediaQueueItem.Builder(mediaInfo)
            .setAutoplay(true)
            .setPreloadTime(20.0)
            .build()
        val queueItems = mutableListOf(mediaQueueItem)

        var toastMessage: String? = null
        // An empty remote queue loads a new queue holding only this item, starting at index 0,
        // whatever the action. toastMessage stays null on this path, so no toast is shown.
        if (queue.itemCount() == 0) {
            // Remote media client does not have any queue
            remoteClient.queueLoad(
                queueItems.toTypedArray(), 0,
                MediaStatus.REPEAT_MODE_REPEAT_OFF, null
            )
        } else {
            // -1 stands in when the queue reports no current item.
            val currentItemId = queue.currentItem?.itemId ?: -1
            when (castAction) {
                CastAction.CAST_NOW -> {
                    remoteClient.queueInsertAndPlayItem(
                        mediaQueueItem, currentItemId,
                        null
                    )
                }

                CastAction.PLAY_NEXT -> {
                    // Index of the current item in the queue
                    val currentIndex = queue.indexOfItem(currentItemId)

                    // For example, with 3 items and the current one at index 2, the new item is
                    // appended. With the current one at index 0, the id of the item at index 1 is
                    // looked up and the new item is inserted before it.
                    if (currentIndex == queue.itemCount() - 1) {
                        // Last played item was the last item in the queue, append queue item
                        remoteClient.queueAppendItem(mediaQueueItem, null)
                    } else {
                        val nextIndex = currentIndex + 1

                        // Item id of the entry after the current one
                        val itemId = queue.remoteMediaClient()?.mediaQueue
                            ?.getItemAtIndex(nextIndex, true)?.itemId ?: return

                        // Insert new queue item before that entry
                        remoteClient.queueInsertItems(queueItems.toTypedArray(), itemId, null);
                    }
                    toastMessage =
                        activity.getString(R.string.message_add_to_next)
                }

                CastAction.ADD_TO_QUEUE -> {
                    remoteClient.queueAppendItem(mediaQueueItem, null);
                    toastMessage =
                        activity.getString(R.string.message_add_to_queue)
                }

                else -> return
            }
        }

        if (!toastMessage.isNullOrBlank()) {
            Toast.makeText(
                contextDialog.context, toastMessage, Toast.LENGTH_SHORT
            ).show()
        }

        // Only CAST_NOW leaves the player screen, and it does so on both the empty-queue path and
        // the insert path.
        if (castAction == CastAction.CAST_NOW) {
            activity.startActivity(Intent(activity, ExpandedControlsActivity::class.java))
            activity.finish()
        }
    }
}
