/*
 * Plays the URL passed in the intent with an ExoPlayer bound to the layout's player view, and
 * wires the custom controls found inside that view: resize, play and pause, back, full screen,
 * screen and rotation lock, volume, speed and subtitles. Subtitles are chosen from the stream's
 * text track groups and applied through the DefaultTrackSelector's parameters. If a Cast session
 * is already connected at start, a dialog offers where to send the stream, which buildMediaInfo
 * describes. Back opens a confirmation dialog instead of finishing, and the player is paused on
 * pause and released on destroy.
 */
package com.belvenex.mainapp.main.player

import android.app.AlertDialog
import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import com.belvenex.R
import com.belvenex.mainapp.main.bottomsheet.subtitle.SubtitleBottomSheet
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import unnamed.ActivityPlayerBinding
import unnamed.CastAction
import unnamed.CastActionHandler
import unnamed.DeleteConfirmDialog
import unnamed.MessagingHelper
import unnamed.MultiTaskHandler
import unnamed.PlayerClickListener
import unnamed.SubtitleCallback
import unnamed.SubtitleItem
import unnamed.SwitchClickListener
import unnamed.hide
import unnamed.show

/** Plays a stream URL (from the detail screen or the downloads list): speed, subtitles, volume, rotation lock, exit confirmation. */
class PlayerActivity : AppCompatActivity(), SubtitleCallback {
    lateinit var binding: ActivityPlayerBinding
    /**
     * Nullable because onDestroy releases and clears it. Calls made after that see null and skip
     * their work.
     */
    var exoPlayer: SimpleExoPlayer? = null
    var trackSelector: DefaultTrackSelector? = null
    var confirmDialog: DeleteConfirmDialog? = null
    var audioManager: AudioManager? = null
    var subtitleSheet: SubtitleBottomSheet? = null
    /**
     * The language of the chosen text track, or null for "Off". subtitleItems uses it to mark
     * which row is selected.
     */
    var subtitleLanguage: String? = null

    // Cast: castState 2 while a Cast session plays, 1 otherwise; playerState 1 local playback, 2 stopped.
    var castSession: CastSession? = null
    var castState: Int = 1
    var playerState: Int = 1
    private val sessionListener = MultiTaskHandler(this, 2)
    /**
     * Resolved on first use. If getSharedInstance throws, the value is null and every Cast step is
     * skipped.
     */
    private val castContext: CastContext? by lazy { runCatching { CastContext.getSharedInstance(this) }.getOrNull() }

    /**
     * Read from the intent each time; a missing extra gives null.
     */
    val movieUrl: String? get() = intent.getStringExtra(KEY_MOVIE_URL)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The as? cast leaves audioManager null when the service is not an AudioManager, and the
        // volume bar then changes nothing.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager

        val selector = DefaultTrackSelector(this)
        // The same selector is kept so onSubtitleSelected can change its parameters later.
        trackSelector = selector
        val player = SimpleExoPlayer.Builder(this).setTrackSelector(selector).build()
        exoPlayer = player
        binding.exoPlayer.player = player
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // The progress bar is visible only while buffering; every other state, including
                // idle and ended, hides it.
                if (state == Player.STATE_BUFFERING) binding.progressBar.show() else binding.progressBar.hide()
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                binding.progressBar.hide()
                // The error text replaces the message view's text and stays shown; playback is not
                // retried.
                binding.tvMessage.text = error.message
                binding.tvMessage.show()
            }
        })

        val view = binding.exoPlayer
        // Joins the movie and episode names with " - " and drops whichever is missing. Both names
        // give "Movie - Ep 1", only the movie gives "Movie", and neither gives an empty title.
        view.findViewById<android.widget.TextView>(R.id.tv_player_title)?.text =
            listOfNotNull(intent.getStringExtra(KEY_MOVIE_NAME), intent.getStringExtra(KEY_EPISODE_NAME)).joinToString(" - ")
        view.findViewById<ImageView>(R.id.btn_resize).setOnClickListener(PlayerClickListener(this, 0))
        view.findViewById<ImageView>(R.id.btn_play_pause).setOnClickListener(PlayerClickListener(this, 1))
        view.findViewById<ImageView>(R.id.btn_back).setOnClickListener(PlayerClickListener(this, 3))
        view.findViewById<ImageView>(R.id.btn_switch_full_screen).setOnClickListener(PlayerClickListener(this, 4))
        view.findViewById<android.view.View>(R.id.btn_lock_screen).setOnClickListener(PlayerClickListener(this, 5))
        view.findViewById<android.view.View>(R.id.btn_lock_rotation)
            .setOnClickListener(SwitchClickListener(9, this, view.findViewById<ImageView>(R.id.btn_lock_rotation_icon)))
        val volumeBar = view.findViewById<SeekBar>(R.id.seek_bar_volume)
        view.findViewById<ImageView>(R.id.btn_volume).setOnClickListener(SwitchClickListener(8, volumeBar, this))
        volumeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags change the system volume. The bar's progress is passed unchanged
                // as the STREAM_MUSIC volume index.
                if (fromUser) audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        view.findViewById<ImageView>(R.id.btn_speed).setOnClickListener { showSpeedDialog() }
        view.findViewById<ImageView>(R.id.btn_subtitle).setOnClickListener { showSubtitles() }

        // Built once here and shown by onBackPressed.
        confirmDialog = DeleteConfirmDialog(this).apply {
            setTitle(getString(R.string.dialog_exit_player_title))
            setMessage(getString(R.string.dialog_exit_player_desc))
            setButtonText(getString(R.string.dialog_exit_player_button))
            listener = MultiTaskHandler(this@PlayerActivity, 3)
        }

        val url = movieUrl
        // With no URL nothing is prepared, and only the message view is shown, with the text the
        // layout gives it.
        if (url.isNullOrBlank()) {
            binding.progressBar.hide()
            binding.tvMessage.show()
        } else {
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            // Playback starts on its own as soon as the player has buffered enough.
            player.playWhenReady = true
        }

        // A Cast session already up: ask where this stream goes (CastActionHandler).
        castContext?.sessionManager?.let { manager ->
            manager.addSessionManagerListener(sessionListener, Session::class.java)
            val session = manager.currentCastSession
            val client = session?.remoteMediaClient
            // The dialog appears only when a session exists, is connected and has a remote media
            // client.
            if (session != null && session.isConnected && client != null) {
                castSession = session
                showCastDialog(client)
            }
        }
    }

    /** Play and pause. */
    fun handlePlayClick() {
        val player = exoPlayer ?: return
        player.playWhenReady = !player.playWhenReady
        // playerState follows the toggle: 1 while set to play, 2 when paused.
        playerState = if (player.playWhenReady) 1 else 2
    }

    override fun onBackPressed() {
        confirmDialog?.show()
    }

    fun showSpeedDialog() {
        // The label at the tapped index is turned into a speed by MessagingHelper.parseSpeed; for
        // example, the fifth row passes "1.5x". Pitch is left at its default.
        val options = arrayOf("0.5x", "0.75x", "1.0x", "1.25x", "1.5x", "2.0x")
        AlertDialog.Builder(this).setTitle(R.string.player_speed).setItems(options) { _, which ->
            exoPlayer?.setPlaybackParameters(PlaybackParameters(MessagingHelper.parseSpeed(options[which])))
        }.show()
    }

    /** The text tracks of the stream, "Off" first. */
    fun subtitleItems(): List<SubtitleItem> {
        // The "Off" row is marked selected when no language is chosen, which is also the state at
        // start.
        val items = mutableListOf(SubtitleItem(getString(R.string.subtitle_off), null, subtitleLanguage == null))
        val groups = exoPlayer?.currentTrackGroups ?: return items
        for (i in 0 until groups.length) {
            // Only each group's first format is checked. A group is listed only if it is a text
            // type with a language, labelled by its label or, failing that, its language code.
            val format = groups[i].getFormat(0)
            if (MimeTypes.isText(format.sampleMimeType) && format.language != null) {
                items.add(SubtitleItem(format.label ?: format.language!!, format.language, format.language == subtitleLanguage))
            }
        }
        return items
    }

    fun showSubtitles() {
        val sheet = SubtitleBottomSheet()
        sheet.subtitles = subtitleItems()
        sheet.callback = this
        subtitleSheet = sheet
        sheet.show(supportFragmentManager, SubtitleBottomSheet.TAG)
    }

    /**
     * Stored before the selector check, so the sheet still marks this choice the next time it
     * opens even if no selector exists.
     */
    override fun onSubtitleSelected(item: SubtitleItem) {
        subtitleLanguage = item.language
        val selector = trackSelector ?: return
        // "Off" (no language) switches the text renderer off; a language is preferred and shown.
        val builder = selector.buildUponParameters().setPreferredTextLanguage(item.language)
        exoPlayer?.let { player ->
            for (i in 0 until player.rendererCount) {
                // Each text renderer is disabled for "Off" and re-enabled for any language, so
                // picking a language after "Off" turns subtitles back on.
                if (player.getRendererType(i) == C.TRACK_TYPE_TEXT) builder.setRendererDisabled(i, item.language == null)
            }
        }
        selector.setParameters(builder)
        subtitleSheet?.dismiss()
    }

    fun showCastDialog(client: RemoteMediaClient) {
        val labels = arrayOf(getString(R.string.cast_now), getString(R.string.cast_play_next),
            getString(R.string.cast_add_to_queue), getString(R.string.cast_play_on_phone))
        // lateinit lets the item handler, created inside the builder chain, refer to the dialog
        // that the chain returns.
        lateinit var dialog: AlertDialog
        dialog = AlertDialog.Builder(this).setItems(labels) { _, which ->
            CastActionHandler(dialog, this, client, dialog).onCastAction(CastAction.values()[which])
        }.create()
        dialog.show()
    }

    fun buildMediaInfo(): MediaInfo {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.putString(MediaMetadata.KEY_TITLE, intent.getStringExtra(KEY_MOVIE_NAME) ?: "")
        metadata.putString(MediaMetadata.KEY_SUBTITLE, intent.getStringExtra(KEY_EPISODE_NAME) ?: "")
        intent.getStringExtra(KEY_THUMBNAIL_URL)?.let { metadata.addImage(WebImage(Uri.parse(it))) }
        // A missing URL gives an empty content id. The name and episode default to empty strings,
        // and a thumbnail is added only when one is given.
        return MediaInfo.Builder(movieUrl ?: "")
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("videos/mp4")
            .setMetadata(metadata)
            .build()
    }

    override fun onPause() {
        super.onPause()
        // Only pauses. onResume is not overridden, so after returning the player stays paused
        // until play is pressed.
        exoPlayer?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The session listener added in onCreate is removed before the player is released.
        castContext?.sessionManager?.removeSessionManagerListener(sessionListener, Session::class.java)
        exoPlayer?.release()
        exoPlayer = null
    }

    companion object {
        const val KEY_MOVIE_URL = "key_movie_url"
        const val KEY_MOVIE_TYPE = "key_movie_type"
        const val KEY_MOVIE_NAME = "key_movie_name"
        const val KEY_EPISODE_NAME = "key_episode_name"
        const val KEY_THUMBNAIL_URL = "key_thumbnail_url"
    }
}
