/*
 * Handles a choice from the cast action dialog on the detail screen. Every choice dismisses the
 * dialog, then either resumes local playback or sends the current title to the remote cast queue.
 * When the queue is empty the item starts a new queue; otherwise the action inserts it at the
 * current item, right after it, or at the end. Play-next and add-to-queue show a short
 * confirmation toast, and casting now opens the expanded controls screen.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.belvenex.R
import com.belvenex.mainapp.cast.ExpandedControlsActivity
import com.belvenex.mainapp.main.detail.DetailFragment
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.safedk.android.utils.Logger

class DetailCastActionHandler(
    val dialog: Dialog,
    val detailFragment: DetailFragment,
    val remoteMediaClient: RemoteMediaClient,
    val contextDialog: Dialog,
) : CastActionListener {

    override fun onCastAction(castAction: CastAction) {
        dialog.dismiss()

        if (castAction == CastAction.PLAY_ON_PHONE) {
            // Playing on the phone sets playerState to 1 and resumes the local player; nothing is
            // sent to the cast device.
            detailFragment.playerState = 1
            detailFragment.exoPlayer?.playWhenReady = true
            return
        }

        val queue = CastQueueFactory.getInstance(detailFragment.requireContext())
        val mediaInfo = detailFragment.buildMediaInfo()
        // The item autoplays when reached, and its preload time is 20 seconds.
        val itemToAdd = MediaQueueItem.Builder(mediaInfo)
            .setAutoplay(true)
            .setPreloadTime(20.0)
            .build()

        val itemsToLoad = mutableListOf(itemToAdd)

        var toastMessage: String? = null

        // With an empty queue, every casting action, including PLAY_NEXT and ADD_TO_QUEUE, loads a
        // fresh queue at index 0 with repeat off. No toast is shown in this case.
        if (queue.itemCount() == 0) {
            remoteMediaClient.queueLoad(
                itemsToLoad.toTypedArray(),
                0,
                MediaStatus.REPEAT_MODE_REPEAT_OFF,
                null
            )
        } else {
            // If the queue has no current item, currentId falls back to -1 and is passed on
            // unchanged.
            val currentId = queue.currentItem?.itemId ?: -1

            when (castAction) {
                CastAction.CAST_NOW -> {
                    remoteMediaClient.queueInsertAndPlayItem(
                        itemToAdd,
                        currentId,
                        null
                    )
                }

                CastAction.PLAY_NEXT -> {
                    // Example: with 3 items and the current one at index 2, currentIdx equals
                    // itemCount() - 1, so the item is appended. At index 0 it goes before the item
                    // at index 1, that is, right after the current one.
                    val currentIdx = queue.indexOfItem(currentId)

                    if (currentIdx == queue.itemCount() - 1) {
                        remoteMediaClient.queueAppendItem(itemToAdd, null)
                    } else {
                        val nextIdx = currentIdx + 1
                        // The second argument lets the queue fetch the item if needed. If no id
                        // comes back, the method returns early, so no toast is shown.
                        val nextItemId =
                            queue.remoteMediaClient()?.mediaQueue?.getItemAtIndex(nextIdx, true)?.itemId
                                ?: return

                        remoteMediaClient.queueInsertItems(
                            itemsToLoad.toTypedArray(),
                            nextItemId,
                            null
                        )
                    }

                    toastMessage = detailFragment.getString(R.string.message_add_to_next)
                }

                CastAction.ADD_TO_QUEUE -> {
                    remoteMediaClient.queueAppendItem(itemToAdd, null)
                    toastMessage = detailFragment.getString(R.string.message_add_to_queue)
                }

                else -> return
            }
        }

        // Only PLAY_NEXT and ADD_TO_QUEUE set a message, and the blank check also skips a blank
        // string resource.
        if (!toastMessage.isNullOrBlank()) {
            Toast.makeText(contextDialog.context, toastMessage, Toast.LENGTH_SHORT).show()
        }

        // Reached for CAST_NOW both when a new queue was loaded and when the item was inserted and
        // played.
        if (castAction == CastAction.CAST_NOW) {
            startFragmentActivity(
                detailFragment,
                Intent(contextDialog.context, ExpandedControlsActivity::class.java)
            )
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
