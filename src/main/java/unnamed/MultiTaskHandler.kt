/*
 * Acts as one multi-purpose callback whose behavior depends on the integer mode paired with the
 * object held in target. It works as a confirm-dialog listener for several screens, a Glide
 * bitmap-to-bytes transcoder, an RxJava Function, a Cast session listener and a Runnable for
 * deferred navigation. Each interface method switches on mode and casts target to the type that
 * branch expects, so a mismatched pair fails with ClassCastException. Mode numbers mean different
 * things per interface: for dialogs mode 2 is IframePlayerActivity, but for Cast callbacks every
 * mode above 1 is PlayerActivity. Cast session callbacks all pass through onCast helpers that
 * branch on mode again.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.Fragment
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.bottomsheet.MovieHistoryActionBottomSheet
import com.belvenex.mainapp.main.detail.DetailFragment
import com.belvenex.mainapp.main.home.HomeFragment
import com.belvenex.mainapp.main.ifameplayer.IframePlayerActivity
import com.belvenex.mainapp.main.player.PlayerActivity
import com.belvenex.mainapp.main.profile.ProfileFragment
import com.belvenex.mainapp.main.showall.ShowAllFragment
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.safedk.android.utils.Logger
import io.reactivex.functions.Function
import java.io.ByteArrayOutputStream
import java.util.Collections

/**
 * Both fields are public and mutable, so whoever builds or reuses an instance must keep target
 * matching the type that mode selects in the method being called.
 */
class MultiTaskHandler(
    @JvmField var target: Any? = null,
    @JvmField var mode: Int = 0
) : Runnable, Function<Any?, Any?>, ItemHolder, BitmapBytesTranscoder, ConfirmDialogListener,
    SessionManagerListener<Session> {
    // 5 uses the default cache policy, 6 stays empty, anything else compresses to JPEG at quality 100
    constructor(value: Int) : this() {
        when (value) {
            // mode stays 0 here, so createRequest on this instance builds a PlaybackRequest with
            // mode 0 and the default policy.
            5 -> target = CachePolicy.DEFAULT
            // Leaves target null and mode 0, so any method that casts target fails on this
            // instance until the fields are set.
            6 -> {}
            else -> {
                target = Bitmap.CompressFormat.JPEG
                // mode is reused as the quality argument of Bitmap.compress in compressBitmap;
                // with mode 100 every other mode switch falls to its else branch.
                mode = 100
            }
        }
    }

    /**
     * Confirm handler: mode 0 is the history bottom sheet, 1 the detail screen, 2 the iframe
     * player, 3 the player, and any other value the profile logout flow.
     */
    override fun onConfirm() {
        when (this.mode) {
            0 -> {
                val movieHistoryActionBottomSheet: Any? = this.target
                movieHistoryActionBottomSheet as MovieHistoryActionBottomSheet
                // The confirm dialog is dismissed before its host sheet so neither stays on screen
                // once the action runs.
                movieHistoryActionBottomSheet.confirmDialog?.dismiss()
                movieHistoryActionBottomSheet.dismiss()
                val watchHistoryEntity = movieHistoryActionBottomSheet.movieHistory
                // Nothing is deleted unless the sheet holds both a history entry and a listener;
                // the dialogs are still dismissed.
                watchHistoryEntity?.let { entity ->
                    movieHistoryActionBottomSheet.listener?.let {
                        // The listener's own mode picks the host: 0 means HomeFragment, any other
                        // value means ShowAllFragment.
                        val filterListener = it as FilterChangeListener
                        val listenerMode = filterListener.mode
                        val hostFragment = filterListener.fragment
                        when (listenerMode) {
                            0 -> {
                                val homeFragment = hostFragment as HomeFragment
                                homeFragment.movieHistoryAdapter?.let { movieHistoryAdapter ->
                                    movieHistoryAdapter.items.remove(entity)
                                    movieHistoryAdapter.notifyDataSetChanged()
                                }
                                val viewModel = homeFragment.obtainViewModel()
                                // The stored record is deleted through the view model after the
                                // on-screen list has been updated.
                                viewModel.deleteMovieHistory(entity)
                            }

                            else -> {
                                val showAllFragment = hostFragment as ShowAllFragment
                                showAllFragment.movieHistoryAdapter?.let { movieHistoryAdapter ->
                                    movieHistoryAdapter.items.remove(entity)
                                    movieHistoryAdapter.notifyDataSetChanged()
                                }
                                // ShowAllFragment exposes its view model through a lazy holder
                                // whose value must be a MovieViewModel.
                                val viewModel = showAllFragment.viewModelLazy.value as MovieViewModel
                                viewModel.deleteMovieHistory(entity)
                            }
                        }
                    }
                }
            }

            1 -> {
                val detailFragment: Any? = this.target
                detailFragment as DetailFragment
                detailFragment.confirmDialog?.dismiss()
                // Leaves the detail screen by popping the back stack; if fragmentActivity is null
                // only the dialog is dismissed.
                detailFragment.fragmentActivity?.supportFragmentManager?.popBackStack()
            }

            2 -> {
                val iframePlayerActivity: Any? = this.target
                iframePlayerActivity as IframePlayerActivity
                iframePlayerActivity.confirmDialog?.dismiss()
                // Confirming closes the iframe player screen itself.
                iframePlayerActivity.finish()
            }

            3 -> {
                val playerActivity: Any? = this.target
                playerActivity as PlayerActivity
                playerActivity.confirmDialog?.dismiss()
                playerActivity.finish()
            }

            else -> {
                // Logout path: it runs for mode 4 and any value outside 0 to 3.
                val profileFragment: Any? = this.target
                profileFragment as ProfileFragment
                profileFragment.confirmDialog?.dismiss()
                // The progress dialog is shown before preferences are reset and user info is
                // reloaded; it is not hidden here.
                profileFragment.mainActivity?.showProgressDialog()

                val profileViewModel = profileFragment.obtainViewModel()
                // Resets the user id to 0, the name to an empty value and the login flag to false,
                // each with its own edit and apply.
                profileViewModel.appPreferences.setUserId(0)
                profileViewModel.appPreferences.setUserName("")
                profileViewModel.appPreferences.prefs.edit().putBoolean("is_login", false).apply()

                // Both topic-subscription flags are cleared so the subscription steps count as not
                // done for the next user.
                profileViewModel.appPreferences.prefs.edit()
                    .putBoolean("user_subscribe_category_topics_done", false).apply()
                profileViewModel.appPreferences.prefs.edit()
                    .putBoolean("user_subscribe_movie_topics_done", false).apply()

                // isRefreshing is set before the reload starts so the view model treats the load
                // as a refresh.
                profileViewModel.isRefreshing = true
                profileViewModel.loadUserInfo(AppUtils.getDeviceInfo(profileViewModel.context))
            }
        }
    }

    /**
     * target must be a Bitmap.CompressFormat and mode the quality from 0 to 100; the secondary
     * constructor gives JPEG and 100.
     */
    override fun compressBitmap(
        toCompress: Resource<*>,
        options: Options
    ): Resource<*> {
        val os = ByteArrayOutputStream()
        val bitmap = toCompress.get() as Bitmap
        bitmap.compress(
            this.target as Bitmap.CompressFormat, this.mode, os
        )
        // The input resource is recycled only after compress has written every byte, so the bitmap
        // must not be used after this call.
        toCompress.recycle()
        // The returned resource owns the compressed bytes; the output stream itself is not kept.
        return BytesResource(os.toByteArray())
    }

    /**
     * Uses the same mode-to-screen mapping as onConfirm but only closes the dialog and leaves the
     * screen as it is.
     */
    override fun dismissDialog() {
        when (this.mode) {
            0 -> {
                val movieHistoryActionBottomSheet: Any? = this.target
                movieHistoryActionBottomSheet as MovieHistoryActionBottomSheet
                movieHistoryActionBottomSheet.confirmDialog?.dismiss()
            }

            1 -> {
                val detailFragment: Any? = this.target
                detailFragment as DetailFragment
                detailFragment.confirmDialog?.dismiss()
            }

            2 -> {
                val activity: Any? = this.target
                activity as IframePlayerActivity
                activity.confirmDialog?.dismiss()
            }

            3 -> {
                val activity: Any? = this.target
                activity as PlayerActivity
                activity.confirmDialog?.dismiss()
            }

            else -> {
                val profileFragment: Any? = this.target
                profileFragment as ProfileFragment
                profileFragment.confirmDialog?.dismiss()
            }
        }
    }

    /**
     * Every branch makes the same call, so mode matters only inside the onCast helpers; a Session
     * that is not a CastSession throws ClassCastException.
     */
    override fun onSessionEnded(session: Session, code: Int) {
        when (this.mode) {
            0 -> {
                this.onCastSessionEnded(session as CastSession, code)
            }

            1 -> {
                this.onCastSessionEnded(session as CastSession, code)
            }

            else -> {
                this.onCastSessionEnded(session as CastSession, code)
            }
        }
    }

    /**
     * As with the other session callbacks, the mode switch here forwards to one helper in every
     * branch.
     */
    override fun onSessionEnding(
        session: Session,
    ) {
        when (this.mode) {
            0 -> {
                this.onCastSessionEnding(session as CastSession)
            }

            1 -> {
                this.onCastSessionEnding(session as CastSession)
            }

            else -> {
                this.onCastSessionEnding(session as CastSession)
            }
        }
    }

    override fun onSessionResumeFailed(
        session: Session,
        code: Int
    ) {
        when (this.mode) {
            0 -> {
                this.onCastResumeFailed(session as CastSession, code)
            }

            1 -> {
                this.onCastResumeFailed(session as CastSession, code)
            }

            else -> {
                this.onCastResumeFailed(session as CastSession, code)
            }
        }
    }

    override fun onSessionResumed(
        session: Session,
        wasSuspended: Boolean
    ) {
        when (this.mode) {
            0 -> {
                this.onCastResumed(session as CastSession, wasSuspended)
            }

            1 -> {
                this.onCastResumed(session as CastSession, wasSuspended)
            }

            else -> {
                this.onCastResumed(session as CastSession, wasSuspended)
            }
        }
    }

    override fun onSessionResuming(session: Session, sessionId: String) {
        when (this.mode) {
            0 -> {
                this.onCastResuming(session as CastSession, sessionId)
            }

            1 -> {
                this.onCastResuming(session as CastSession, sessionId)
            }

            else -> {
                this.onCastResuming(session as CastSession, sessionId)
            }
        }
    }

    override fun onSessionStartFailed(session: Session, code: Int) {
        when (this.mode) {
            0 -> {
                this.onCastStartFailed(session as CastSession, code)
            }

            1 -> {
                this.onCastStartFailed(session as CastSession, code)
            }

            else -> {
                this.onCastStartFailed(session as CastSession, code)
            }
        }
    }

    override fun onSessionStarted(session: Session, sessionId: String) {
        when (this.mode) {
            0 -> {
                this.onCastStarted(session as CastSession, sessionId)
            }

            1 -> {
                this.onCastStarted(session as CastSession, sessionId)
            }

            else -> {
                this.onCastStarted(session as CastSession, sessionId)
            }
        }
    }

    override fun onSessionStarting(session: Session) {
        when (this.mode) {
            0 -> {
                this.onCastStarting(session as CastSession)
            }

            1 -> {
                this.onCastStarting(session as CastSession)
            }

            else -> {
                this.onCastStarting(session as CastSession)
            }
        }
    }

    override fun onSessionSuspended(session: Session, code: Int) {
        when (this.mode) {
            0 -> {
                this.onCastSuspended(session as CastSession, code)
            }

            1 -> {
                this.onCastSuspended(session as CastSession, code)
            }

            else -> {
                this.onCastSuspended(session as CastSession, code)
            }
        }
    }

    /**
     * Modes 0 to 7 unpack the argument as an array for invokeWithArgs, where mode n expects n plus
     * 2 elements, for example mode 3 needs an array of size 5.
     */
    override fun apply(`object`: Any?): Any? {
        when (this.mode) {
            0 -> {
                return this.invokeWithArgs(`object` as Array<Any?>)
            }

            1 -> {
                return this.invokeWithArgs(`object` as Array<Any?>)
            }

            2 -> {
                return this.invokeWithArgs(`object` as Array<Any?>)
            }

            3 -> {
                return this.invokeWithArgs(`object` as Array<Any?>)
            }

            4 -> {
                return this.invokeWithArgs(`object` as Array<Any?>)
            }

            5 -> {
                return this.invokeWithArgs(`object` as Array<Any?>)
            }

            6 -> {
                return this.invokeWithArgs(`object` as Array<Any?>)
            }

            7 -> {
                return this.invokeWithArgs(`object` as Array<Any?>)
            }

            8 -> {
                // Class.cast returns null for a null argument and throws ClassCastException for an
                // object of another type.
                val clazz = target as Class<*>
                return clazz.cast(`object`)
            }

            9 -> {
                // The caller's list is sorted in place with target as comparator and the same
                // instance is returned, so it must be mutable.
                val list = `object` as MutableList<Any?>
                java.util.Collections.sort(list, target as Comparator<Any?>)
                return list
            }

            else -> {
                // Modes above 9 or below 0 wrap the single argument in a one-element array for the
                // holder's combiner; a null result raises an error with the given message.
                val value = (target as CombinerHolder).combiner.apply(arrayOf<Any?>(`object`))
                AppUtils.requireNonNull(value, "The combiner returned a null value")
                return value
            }
        }
    }

    // Only two arguments have a working combiner; the larger arities always throw.
    fun invokeWithArgs(`object`: Array<Any?>): Any? {
        when (mode) {
            0 -> {
                // The size is checked before target is cast, so a wrong-sized array fails even
                // when target is valid.
                if (`object`.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + `object`.size)
                }
                val any = this.target
                val combiner = any as BiCombiner
                // The BiCombiner receives the first and second array elements in order.
                return combiner.combine(`object`[0], `object`[1])
            }

            1 -> {
                if (`object`.size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got " + `object`.size)
                }
                val any = this.target
                CommonUtils.throwIfNotNull(any)
                throw NullPointerException()
            }

            2 -> {
                if (`object`.size != 4) {
                    throw IllegalArgumentException("Array of size 4 expected but got " + `object`.size)
                }
                val any = this.target
                CommonUtils.throwIfNotNull(any)
                throw NullPointerException()
            }

            3 -> {
                if (`object`.size != 5) {
                    throw IllegalArgumentException("Array of size 5 expected but got " + `object`.size)
                }
                val any = this.target
                CommonUtils.throwIfNotNull(any)
                throw NullPointerException()
            }

            4 -> {
                if (`object`.size != 6) {
                    throw IllegalArgumentException("Array of size 6 expected but got " + `object`.size)
                }
                val any = this.target
                CommonUtils.throwIfNotNull(any)
                throw NullPointerException()
            }

            5 -> {
                if (`object`.size != 7) {
                    throw IllegalArgumentException("Array of size 7 expected but got " + `object`.size)
                }
                val any = this.target
                CommonUtils.throwIfNotNull(any)
                throw NullPointerException()
            }

            6 -> {
                if (`object`.size != 8) {
                    throw IllegalArgumentException("Array of size 8 expected but got " + `object`.size)
                }
                val any = this.target
                CommonUtils.throwIfNotNull(any)
                throw NullPointerException()
            }

            else -> {
                if (`object`.size != 9) {
                    throw IllegalArgumentException("Array of size 9 expected but got " + `object`.size)
                }
                val any = this.target
                CommonUtils.throwIfNotNull(any)
                throw NullPointerException()
            }
        }
    }

    /**
     * mode becomes the first constructor argument and target must be a CachePolicy;
     * withDefaultPolicy yields mode 0 with CachePolicy.DEFAULT.
     */
    fun createRequest(): PlaybackRequest {
        return PlaybackRequest(this.mode, target as CachePolicy)
    }

    /**
     * Synchronized on this instance so concurrent increments are not lost; raising mode also
     * changes which branch every other method takes.
     */
    @Synchronized
    fun incrementMode() {
        this.mode++
    }

    @Synchronized
    fun copyList(): List<Any?> {
        // The list is copied under the lock and then wrapped, so later changes to the target list
        // are not seen by the caller and the result cannot be modified.
        return java.util.Collections.unmodifiableList(ArrayList(this.target as List<Any?>))
    }

    /**
     * Deferred work: mode 0 finishes a pending MainActivity action, any other mode a pending
     * DetailFragment action.
     */
    override fun run() {
        when (this.mode) {
            0 -> {
                val mainActivity: Any? = this.target
                mainActivity as MainActivity
                // Nothing runs once the activity is finishing or destroyed, and the pending flags
                // stay as they were.
                if (!(mainActivity.isFinishing || mainActivity.isDestroyed)) {
                    // A pending fragment navigation wins over a pending URL open; one run handles
                    // at most one of them.
                    if (mainActivity.pendingFragmentNavigation) {
                        mainActivity.pendingFragmentNavigation = false
                        // The start time is recorded as soon as the navigation flag is consumed,
                        // whether or not the app is resumed.
                        mainActivity.startTimeMillis = System.currentTimeMillis()
                        if (mainActivity.isAppResumed) {
                            val fragment = mainActivity.pendingFragment
                            if (fragment != null) {
                                // A null tag returns without navigating, and the navigation flag
                                // has already been cleared.
                                val tag = mainActivity.pendingFragmentTag ?: return
                                mainActivity.pendingFragmentRestore = false
                                mainActivity.navigateToFragment(tag, fragment, true)
                            }
                        } else {
                            // While the app is not resumed the navigation is not done now; the
                            // restore flag marks it as still owed.
                            mainActivity.pendingFragmentRestore = true
                        }
                    } else if (mainActivity.pendingUrlOpen) {
                        // The flag is cleared before the URL is read, so a null URL simply
                        // consumes the request.
                        mainActivity.pendingUrlOpen = false
                        mainActivity.pendingUrl?.let { url ->
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                // NEW_TASK lets the view intent start from this context as a
                                // separate task.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            // Goes through the companion helper, which does nothing for a null
                            // intent.
                            startActivity(mainActivity, intent)
                        }
                    }
                }
            }

            else -> {
                val detailFragment: Any? = this.target
                detailFragment as DetailFragment
                // Skipped when the fragment is detached or its view is destroyed, leaving the
                // pending flags set.
                if (!detailFragment.isDetached && !detailFragment.isViewDestroyed) {
                    if (detailFragment.pendingDownloadOpen) {
                        // The download flag is cleared even when the episode or its URL is
                        // missing, so nothing is opened then.
                        detailFragment.pendingDownloadOpen = false
                        detailFragment.pendingDownloadEpisode?.let { episode ->
                            val downloadPageUrl = episode.downloadPageUrl
                            if (downloadPageUrl != null) {
                                val link = Uri.parse(downloadPageUrl)
                                val intent = Intent(Intent.ACTION_VIEW, link)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(detailFragment, intent)
                            }
                        }
                    } else {
                        // Without a pending download the selected server, if any, is played
                        // instead.
                        detailFragment.selectedServer?.let { server ->
                            detailFragment.playServer(server)
                        }
                    }
                }
            }
        }
    }

    /**
     * This callback, onCastSuspended, onCastSessionEnding and onCastStarting do nothing for any
     * mode.
     */
    fun onCastResuming(
        castSession: CastSession,
        sessionId: String
    ) {
    }

    fun onCastSuspended(
        castSession: CastSession,
        code: Int
    ) {
    }

    /**
     * Mode 0 clears a CastQueue, mode 1 detaches the detail screen, and other modes reset the
     * player activity's state values.
     */
    fun onCastSessionEnded(
        castSession: CastSession,
        errorCode: Int
    ) {
        when(mode){
            0->{
                (target as CastQueue).let { queue ->
                    synchronized(CastQueue.LOCK) {
                        val client = queue.remoteMediaClient()
                        if (client != null) {
                            val mediaQueue = queue.remoteMediaClient()?.mediaQueue
                            if (mediaQueue != null) {
                                val itemIds = mediaQueue.itemIds
                                if (itemIds != null) {
                                    if (itemIds.isNotEmpty()) {
                                        client.queueRemoveItems(itemIds, null)
                                    }
                                }
                            }
                        }
                    }
                    // The ended flag and the cleared session are set outside the lock, after any
                    // removal request has been sent.
                    queue.sessionEnded = true
                    queue.currentSession = null
                }
            }

            1->{
                stopCastPlayback(castSession)
            }

            else->{
                val activity = this.target as PlayerActivity
                // These are the same two values set on a failed start or resume, so every way of
                // losing the session leaves the activity in the same state.
                activity.playerState = 2
                activity.castState = 1
            }
        }
    }

    /**
     * A resumed session is handled exactly as a newly started one in every mode.
     */
    fun onCastResumed(
        castSession: CastSession,
        wasSuspended: Boolean
    ) {
        when(mode){
            0->{
                (target as CastQueue).let { queue ->
                        queue.attachSession()
                }
            }
            1->{
                startCastPlayback(castSession)
            }

            else->{
                startCastPlayer(castSession)
            }
        }
    }

    fun onCastSessionEnding(
        castSession: CastSession,
    ) {
    }

    fun onCastStarting(
        castSession: CastSession,
    ) {
    }

    fun onCastStarted(
        castSession: CastSession,
        sessionId: String
    ) {
        when(mode){
            0->{
                (target as CastQueue).let { queue ->
                    queue.attachSession()
                }
            }
            1->{
                startCastPlayback(castSession)
            }

            else->{
                startCastPlayer(castSession)
            }
        }
    }

    /**
     * Hands local playback to Cast: it stores the session, pauses ExoPlayer, reads its position
     * and loads the media remotely from that point with autoplay; a position of 42000 ms is sent
     * as current time 42000.
     */
    fun startCastPlayback(castSession: CastSession) {
        val detailFragment: Any? = this.target
        detailFragment as DetailFragment

        detailFragment.castSession = castSession
        detailFragment.castState = 2

        // Pausing before reading the position keeps the local player from moving past the point
        // sent to the receiver.
        detailFragment.exoPlayer?.setPlayWhenReady(false)
        val position = detailFragment.exoPlayer?.currentPosition ?: 0L

        // Without a remote media client the session and state are still stored but nothing is
        // loaded.
        detailFragment.castSession?.remoteMediaClient?.let { remoteMediaClient ->

            remoteMediaClient.registerCallback(CastMediaCallback(detailFragment, remoteMediaClient))

            val mediaLoadRequestData = MediaLoadRequestData.Builder()
                .setMediaInfo(detailFragment.buildMediaInfo())
                .setAutoplay(true)
                .setCurrentTime(position)
                .build()

            remoteMediaClient.load(mediaLoadRequestData)
        }
    }

    /**
     * The stored session is cleared only when it is the one that ended, so a newer session is
     * kept; the state values are reset either way.
     */
    fun stopCastPlayback(castSession: CastSession) {
        val detailFragment = target as DetailFragment
        if (castSession == detailFragment.castSession) {
            detailFragment.castSession = null
        }
        detailFragment.playerState = 2
        detailFragment.castState = 1
    }

    fun onCastStartFailed(
        castSession: CastSession,
        errorCode: Int
    ) {
        when(mode){
            // A failed start on a CastQueue changes nothing.
            0->{}
            1->{
                stopCastPlayback(castSession)
            }

            else->{
                val activity = this.target as PlayerActivity
                activity.playerState = 2
                activity.castState = 1
            }
        }
    }

    fun onCastResumeFailed(
        castSession: CastSession,
        errorCode: Int
    ) {
        when(mode){
            // A failed resume on a CastQueue changes nothing either.
            0->{}
            1->{
                stopCastPlayback(castSession)
            }

            else->{
                val activity = this.target as PlayerActivity
                activity.playerState = 2
                activity.castState = 1
            }
        }
    }


    companion object {
        @JvmStatic
        fun withDefaultPolicy(): MultiTaskHandler {
            // Value 5 selects the default cache policy and leaves mode at 0.
            return MultiTaskHandler(5)
        }

        @JvmStatic
        fun startActivity(context: Context, intent: Intent?) {
            // A log line is written on every call, before the null check.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is ignored without error.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            // As in the Context variant, a null intent returns after logging.
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }

    /**
     * Mirrors startCastPlayback for PlayerActivity, but accepts a null session; then no remote
     * client is found and nothing is loaded.
     */
    fun startCastPlayer(castSession: CastSession?){
        val activity: Any? = this.target
        activity as PlayerActivity

        activity.castSession = castSession
        activity.castState = 2

        // The local player is paused first so the position read next matches where remote playback
        // resumes.
        activity.exoPlayer?.playWhenReady = false
        val position = activity.exoPlayer?.currentPosition ?: 0L

        activity.castSession?.remoteMediaClient?.let { remoteMediaClient ->

            remoteMediaClient.registerCallback(
                CastMediaCallbackPlayer(
                    activity,
                    remoteMediaClient
                )
            )

            val mediaLoadRequestData = MediaLoadRequestData.Builder()
                .setMediaInfo(activity.buildMediaInfo())
                .setAutoplay(true)
                .setCurrentTime(position)
                .build()

            // The load request carries the media info built by the activity, autoplay and the
            // local position, 0 if there is no player.
            remoteMediaClient.load(mediaLoadRequestData)
        }
    }
}
