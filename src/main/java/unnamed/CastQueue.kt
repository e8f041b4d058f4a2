package unnamed

import android.content.Context
import android.content.Intent
import com.belvenex.mainapp.cast.ExpandedControlsActivity
import com.belvenex.mainapp.main.detail.DetailFragment
import com.belvenex.mainapp.main.player.PlayerActivity
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/** The cast dialog's choices; CastActionHandler dispatches on this declaration order. */
enum class CastAction { CAST_NOW, PLAY_NEXT, ADD_TO_QUEUE, PLAY_ON_PHONE }

interface CastActionListener {
    fun onCastAction(castAction: CastAction)
}

/**
 * The receiver's media queue as the app sees it: the current Cast session's remote client, kept
 * up to date by a session listener (MultiTaskHandler mode 0).
 */
class CastQueue(context: Context) {
    @JvmField var currentSession: CastSession? = null
    @JvmField var sessionEnded: Boolean = false
    private val castContext: CastContext? = runCatching { CastContext.getSharedInstance(context) }.getOrNull()

    init {
        castContext?.sessionManager?.addSessionManagerListener(MultiTaskHandler(this, 0), Session::class.java)
        attachSession()
    }

    /** Takes the session the Cast framework holds now. */
    fun attachSession() {
        castContext?.sessionManager?.currentCastSession?.let { currentSession = it }
        sessionEnded = false
    }

    fun remoteMediaClient(): RemoteMediaClient? = currentSession?.remoteMediaClient

    fun itemCount(): Int = remoteMediaClient()?.mediaQueue?.itemCount ?: 0

    val currentItem: MediaQueueItem?
        get() = remoteMediaClient()?.mediaStatus?.let { it.getQueueItemById(it.currentItemId) }

    fun indexOfItem(itemId: Int): Int = remoteMediaClient()?.mediaQueue?.indexOfItemWithId(itemId) ?: -1

    companion object {
        @JvmField val LOCK = Any()
        private var instance: CastQueue? = null

        @JvmStatic
        fun getInstance(context: Context): CastQueue = synchronized(LOCK) {
            instance ?: CastQueue(context.applicationContext).also { instance = it }
        }
    }
}

object CastQueueProvider {
    @JvmStatic
    fun getQueue(context: Context): CastQueue = CastQueue.getInstance(context)
}

/** Once the receiver reports the loaded media, the detail screen hands over to the expanded controls. */
class CastMediaCallback(private val fragment: DetailFragment, private val client: RemoteMediaClient) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        client.unregisterCallback(this)
        val context = fragment.context ?: return
        MultiTaskHandler.startActivity(fragment, Intent(context, ExpandedControlsActivity::class.java))
    }
}

/** The same for the player: the expanded controls take over and the local player closes. */
class CastMediaCallbackPlayer(private val activity: PlayerActivity, private val client: RemoteMediaClient) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        client.unregisterCallback(this)
        MultiTaskHandler.startActivity(activity, Intent(activity, ExpandedControlsActivity::class.java))
        activity.finish()
    }
}
