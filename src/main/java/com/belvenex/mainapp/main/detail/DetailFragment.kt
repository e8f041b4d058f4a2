/*
 * Shows one movie's detail for the id in its arguments. View creation wires the buttons and four
 * lists (comments, episodes, episode pages and suggestions) and observes MovieDetailViewModel. It
 * also registers a local receiver for pushed comments and likes. Play opens
 * StreamingSourceBottomSheet, and a picked server goes through playServer. Web-player sources open
 * IframePlayerActivity through playerLauncher, others go to decrypt. A resolved stream in
 * playingLiveData reaches onStreamReady, which offers Cast actions or starts PlayerActivity. The
 * view model lives in a Koin scope closed in onDestroy, and onResume and onPause publish the open
 * movie id to shared preferences.
 */
package com.belvenex.mainapp.main.detail

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.base.api.model.CommentData
import com.belvenex.base.api.model.CommentRequest
import com.belvenex.base.api.model.EpisodeData
import com.belvenex.base.api.model.ItemMovieData
import com.belvenex.base.api.model.LikeCommentPushData
import com.belvenex.base.api.model.RawPlayingServerResponse
import com.belvenex.base.api.model.ServerHandleData
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.bottomsheet.StreamingSourceBottomSheet
import com.belvenex.mainapp.main.ifameplayer.IframePlayerActivity
import com.belvenex.mainapp.main.player.PlayerActivity
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.getScopeId
import org.koin.androidx.scope.getScopeName
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.scope.Scope
import unnamed.CastAction
import unnamed.DetailCastActionHandler
import unnamed.CommentAdapter
import unnamed.DeleteConfirmDialog
import unnamed.EpisodeProgress
import unnamed.FragmentDetailBinding
import unnamed.LoadingDialog
import unnamed.MessagingHelper
import unnamed.MovieDetailViewModel
import unnamed.MovieViewModel
import unnamed.MultiTaskHandler
import unnamed.PendingCallback
import unnamed.StreamingSourceObserver
import unnamed.SwitchClickListener
import unnamed.TextAdapter
import unnamed.TextFilterWatcher
import unnamed.hide
import unnamed.setGone
import unnamed.show

/** A movie's detail screen, for the movie id in its arguments. */
class DetailFragment : BaseFragment() {
    var binding: FragmentDetailBinding? = null
    /**
     * Falls back to -1 when there are no arguments or no id in them.
     */
    val movieId: Int get() = arguments?.getInt(KEY_MOVIE_ID, -1) ?: -1

    /**
     * The scope id and name come from this fragment, so every access within one instance gets the
     * same scope. It is created lazily on first use.
     */
    private val detailScope: Scope by lazy { getKoin().getOrCreateScope(getScopeId(), getScopeName()) }
    private val detailViewModel: MovieDetailViewModel by lazy {
        // The owner is the fragment, not its view, so the view model and its LiveData outlive a
        // view re-creation. This is why onViewCreated checks for loaded data before fetching.
        detailScope.getViewModel<MovieDetailViewModel>(owner = { ViewModelOwner.from(this) })
    }

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    val progressDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    var confirmDialog: DeleteConfirmDialog? = null
    var animatedOnce: Any? = null
    var audioManager: AudioManager? = null
    /**
     * Set false in onCreateView and true in onDestroyView, so other code can tell whether the
     * views still exist.
     */
    var isViewDestroyed: Boolean = false
    var streamingSourceSheet: StreamingSourceBottomSheet? = null
    var selectedServer: ServerHandleData? = null
    /**
     * Both pending values are set by the download button just before MultiTaskHandler mode 1 runs.
     * Mode 1 is also the exit-player dialog's listener.
     */
    var pendingDownloadOpen: Boolean = false
    var pendingDownloadEpisode: EpisodeData? = null
    var commentAdapter: CommentAdapter? = null

    // Cast: castState 2 while a Cast session plays, 1 otherwise; playerState 1 local playback, 2 stopped.
    var castSession: CastSession? = null
    var castState: Int = 1
    var playerState: Int = 2
    var exoPlayer: SimpleExoPlayer? = null
    /**
     * Set by onStreamReady and read by buildMediaInfo as the Cast content URL.
     */
    var playingUrl: String? = null

    val fragmentActivity: FragmentActivity? get() = activity
    val mainActivity: MainActivity? get() = activity as? MainActivity

    /** What the hidden WebView loaded for a source: a web-player page opens as is, anything else is decrypted by the API. */
    val playerLauncher: PendingCallback = object : PendingCallback {
        override fun onStreamingDataReady(server: ServerHandleData?, rawJsonOrHtml: String, headers: MutableMap<String, String>) {
            // The WebView result can arrive after the fragment is detached. requireContext and
            // startActivity would then throw, so the result is dropped.
            if (!isAdded) return
            if (server?.handleType == HANDLE_TYPE_IFRAME) {
                binding?.progressBar?.hide()
                startActivity(Intent(requireContext(), IframePlayerActivity::class.java)
                    .putExtra(PlayerActivity.KEY_MOVIE_URL, server.url)
                    .putExtra(PlayerActivity.KEY_MOVIE_NAME, viewModel().movieDetailLiveData.value?.title))
            } else {
                // A null server also lands here, so decrypt can receive a null URL. The progress
                // bar stays visible on this branch.
                viewModel().decrypt(server?.url, rawJsonOrHtml)
            }
        }
    }

    private val commentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that arrive before the comment list exists are ignored.
            val adapter = commentAdapter ?: return
            when (intent.action) {
                // A missing extra, or one of the wrong type, gives null through `as?`, and the
                // intent is skipped.
                ACTION_NEW_COMMENT -> (intent.getSerializableExtra("push_comment_data") as? CommentData)?.let { adapter.addComment(it) }
                ACTION_LIKE_COMMENT -> (intent.getSerializableExtra("push_like_comment") as? LikeCommentPushData)?.let {
                    adapter.updateLikes(it.commentId, it.totalLike)
                }
            }
        }
    }

    fun viewModel(): MovieDetailViewModel = detailViewModel

    fun playListViewModel(): MovieViewModel = (requireActivity() as MainActivity).movieViewModel

    /**
     * Read from preferences on every access, -1 when no user id is stored.
     */
    val userId: Int get() = requireContext().getSharedPreferences("belvenex_pref", Context.MODE_PRIVATE).getInt("user_id_key", -1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        // Reset so the flag describes the view being created now.
        isViewDestroyed = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val viewModel = viewModel()
        mainActivity?.setBottomNavGone(true)
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // A new sheet for every view. Its observer is registered on episodeDataLiveData further
        // down, which is why the `!!` there holds.
        streamingSourceSheet = StreamingSourceBottomSheet().also { it.observer = StreamingSourceObserver(this) }
        confirmDialog = DeleteConfirmDialog(requireContext()).apply {
            setTitle(getString(R.string.dialog_exit_player_title))
            setMessage(getString(R.string.dialog_exit_player_desc))
            setButtonText(getString(R.string.dialog_exit_player_button))
            listener = MultiTaskHandler(this@DetailFragment, 1)
        }

        binding.btnBack.setOnClickListener {
            // While playing, the back button asks through the confirm dialog first. Otherwise it
            // pops at once.
            if (arguments?.getBoolean(KEY_IS_PLAYING) == true) confirmDialog?.show()
            else fragmentActivity?.supportFragmentManager?.popBackStack()
        }
        // The isAdded check stops a second show of the same sheet, which would throw
        // IllegalStateException.
        binding.btnPlay.setOnClickListener { streamingSourceSheet?.takeIf { !it.isAdded }?.show(childFragmentManager, StreamingSourceBottomSheet.TAG) }
        // A null follow state counts as not following, so the first click sends a follow.
        binding.btnFollow.setOnClickListener { viewModel.setFollow(movieId, viewModel.followStateLiveData.value != true) }
        // Every vote sends the value 1.
        binding.btnVote.setOnClickListener { viewModel.vote(movieId, 1) }
        binding.btnDownload.setOnClickListener {
            // The episode is captured at click time, before the handler runs.
            pendingDownloadEpisode = viewModel.episode
            pendingDownloadOpen = true
            MultiTaskHandler(this, 1).run()
        }
        binding.btnVolume.setOnClickListener(SwitchClickListener(6, binding.seekBarVolume, this))
        binding.seekBarVolume.setOnSeekBarChangeListener(VolumeListener())
        binding.edtComment.addTextChangedListener(TextFilterWatcher(this, 1))
        binding.icon.setOnClickListener { postComment() }

        val commentAdapter = CommentAdapter(this)
        this.commentAdapter = commentAdapter
        binding.rcvComments.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvComments.adapter = commentAdapter
        // Episodes with no title show their number. A pick both sets the view model's episode and
        // posts it, which also feeds the sheet's observer.
        val episodeAdapter = TextAdapter<EpisodeData>({ it.title ?: "${it.episodeNumber}" }) { episode ->
            viewModel.episode = episode
            viewModel.episodeDataLiveData.value = episode
        }
        binding.rcvEpisodes.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rcvEpisodes.adapter = episodeAdapter
        // The other pages of 50, as MessagingHelper.findPageRange cuts them; a pick loads that page.
        val pageAdapter = TextAdapter<EpisodeProgress>({ "${it.start}-${it.end}" }) { viewModel.fetchEpisodes(movieId, viewModel.loadType, it.start) }
        binding.rcvEpisodePages.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rcvEpisodePages.adapter = pageAdapter
        val suggestionAdapter = TextAdapter<ItemMovieData>({ it.title ?: "" }) { movie ->
            mainActivity?.openDetail(movie.id ?: -1, false, false)
        }
        binding.rcvSuggestions.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rcvSuggestions.adapter = suggestionAdapter

        viewModel.movieDetailLiveData.observe(viewLifecycleOwner) { detail ->
            binding.progressBar.hide()
            binding.layout.show()
            binding.tvTitle.text = detail.title
            binding.tvDescription.text = detail.description
            // Shows the label, a space and the vote, with 0.0 when the vote is missing.
            binding.btnVote.text = getString(R.string.detail_vote) + " " + (detail.vote ?: 0.0)
            val total = detail.totalEpisode ?: 0
            // Page starts step by 50. For 120 episodes the starts are 1, 51 and 101, giving three
            // pages. With 0 or no total the range is empty and no pages show.
            pageAdapter.setItems((1..total step 50).map { MessagingHelper.findPageRange(total, it) })
        }
        viewModel.movieErrorLiveData.observe(viewLifecycleOwner) { binding.progressBar.hide() }
        viewModel.followStateLiveData.observe(viewLifecycleOwner) { following ->
            binding.btnFollow.setText(if (following) R.string.detail_following else R.string.detail_follow)
        }
        // A fetched page replaces the whole episode list.
        viewModel.episodeListLiveData.observe(viewLifecycleOwner) { episodeAdapter.setItems(it.data) }
        // The first load (kind 9) is kept in episodeList and only its first episode is posted; it lists until a page is picked.
        viewModel.episodeDataLiveData.observe(viewLifecycleOwner) { if (viewModel.episodeListLiveData.value == null) episodeAdapter.setItems(viewModel.episodeList?.data) }
        // Registered with this fragment's view lifecycle, so the sheet's observer stops with the
        // view even while the sheet is closed.
        viewModel.episodeDataLiveData.observe(viewLifecycleOwner, streamingSourceSheet!!.observer!!)
        viewModel.movieDataLiveData.observe(viewLifecycleOwner) { suggestionAdapter.setItems(it.data) }
        // A response with no data clears the list.
        viewModel.commentsLiveData.observe(viewLifecycleOwner) { commentAdapter.setComments(it.data.orEmpty()) }
        // Only a result that carries a comment is appended. The field was already cleared in
        // postComment.
        viewModel.postCommentResultLiveData.observe(viewLifecycleOwner) { result -> result.data?.let { commentAdapter.addComment(it) } }
        viewModel.playingLiveData.observe(viewLifecycleOwner) { onStreamReady(it) }
        viewModel.playingError.observe(viewLifecycleOwner) { binding.progressBar.hide() }

        // Registered here and unregistered in onDestroyView, so it follows the view's lifetime and
        // not the fragment's.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(commentReceiver,
            IntentFilter(ACTION_NEW_COMMENT).apply { addAction(ACTION_LIKE_COMMENT) })

        // Fetches only when the view model has no detail yet, so returning to this screen does not
        // reload. Comments start at page 1.
        if (viewModel.movieDetailLiveData.value == null) {
            viewModel.fetchMovieDetail(movieId)
            viewModel.fetchMovieHistory(movieId)
            viewModel.fetchSuggestions(movieId)
            viewModel.fetchComments(movieId, userId, 1)
        }
    }

    override fun onResume() {
        super.onResume()
        // The push service sends this movie's comments and likes here while it is open.
        requireContext().getSharedPreferences("belvenex_pref", Context.MODE_PRIVATE).edit().putInt(KEY_OPEN_DETAIL, movieId).apply()
    }

    override fun onPause() {
        super.onPause()
        // Overwritten with -10 on pause, so the stored id matches this movie only while the screen
        // is resumed.
        requireContext().getSharedPreferences("belvenex_pref", Context.MODE_PRIVATE).edit().putInt(KEY_OPEN_DETAIL, -10).apply()
    }

    fun postComment() {
        val text = binding?.edtComment?.text?.toString()?.trim().orEmpty()
        // A comment that is empty after trimming is ignored, and the field keeps its text.
        if (text.isEmpty()) return
        binding?.edtComment?.setText("")
        viewModel().postComment(movieId, CommentRequest(text, userId))
    }

    /** Resolves the picked server (SwitchClickListener mode 4): raw URL through the API, or the hidden WebView. */
    fun playServer(server: ServerHandleData) {
        // Does nothing if the sheet has no adapter yet or the view is gone. The root view only
        // stands in as the clicked view.
        val adapter = streamingSourceSheet?.adapter ?: return
        SwitchClickListener(4, adapter, server).onClick(binding?.root ?: return)
    }

    /** The resolved stream plays on the Cast receiver while a session is up, else in the player. */
    fun onStreamReady(stream: RawPlayingServerResponse) {
        binding?.progressBar?.hide()
        // A response without a URL only hides the progress bar.
        val url = stream.url ?: return
        playingUrl = url
        val client = castSession?.remoteMediaClient
        // Both conditions must hold. In cast state 2 without a media client, the stream still
        // opens in the local player.
        if (castState == 2 && client != null) {
            showCastDialog(client)
            return
        }
        val detail = viewModel().movieDetailLiveData.value
        startActivity(Intent(requireContext(), PlayerActivity::class.java)
            .putExtra(PlayerActivity.KEY_MOVIE_URL, url)
            .putExtra(PlayerActivity.KEY_MOVIE_TYPE, detail?.type)
            .putExtra(PlayerActivity.KEY_MOVIE_NAME, detail?.title)
            .putExtra(PlayerActivity.KEY_EPISODE_NAME, viewModel().episode?.title)
            .putExtra(PlayerActivity.KEY_THUMBNAIL_URL, detail?.image))
    }

    fun showCastDialog(client: RemoteMediaClient) {
        val labels = arrayOf(getString(R.string.cast_now), getString(R.string.cast_play_next),
            getString(R.string.cast_add_to_queue), getString(R.string.cast_play_on_phone))
        // lateinit lets the item listener refer to the dialog before the assignment finishes. The
        // dialog is assigned before any item can be clicked.
        lateinit var dialog: AlertDialog
        dialog = AlertDialog.Builder(requireContext()).setItems(labels) { _, which ->
            DetailCastActionHandler(dialog, this, client, dialog).onCastAction(CastAction.values()[which])
        }.create()
        dialog.show()
    }

    fun buildMediaInfo(): MediaInfo {
        val detail = viewModel().movieDetailLiveData.value
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.putString(MediaMetadata.KEY_TITLE, detail?.title ?: "")
        metadata.putString(MediaMetadata.KEY_SUBTITLE, viewModel().episode?.title ?: "")
        // The poster is added only when the detail has an image.
        detail?.image?.let { metadata.addImage(WebImage(Uri.parse(it))) }
        // Builds the Cast media from playingUrl, with an empty string if no stream has been
        // resolved yet.
        return MediaInfo.Builder(playingUrl ?: "")
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("videos/mp4")
            .setMetadata(metadata)
            .build()
    }

    inner class VolumeListener : android.widget.SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
            // Only user drags change the volume. The bar's progress is passed unchanged as the
            // STREAM_MUSIC volume index.
            if (fromUser) audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
        }
        override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering needs a context, which is still available here because the view goes
        // before the fragment detaches.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(commentReceiver)
        isViewDestroyed = true
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released with the fragment, not with its view, so it survives a view
        // re-creation.
        exoPlayer?.release()
        // The closed check avoids closing the scope a second time.
        if (!detailScope.closed) detailScope.close()
    }

    companion object {
        const val TAG = "DetailFragment"
        const val KEY_FRAGMENT_TAG = "key_fragment_tag"
        const val KEY_MOVIE_ID = "key_movie_id"
        const val KEY_IS_LOGIN = "key_is_login"
        const val KEY_IS_PLAYING = "key_is_playing"
        const val KEY_OPEN_DETAIL = "current_detail_open_key"
        const val ACTION_NEW_COMMENT = "receiver.new.comment.action"
        const val ACTION_LIKE_COMMENT = "receiver.like.comment.data.action"
        /** A source whose page is a web player (IframePlayerActivity). */
        const val HANDLE_TYPE_IFRAME = 3

        /** One tag per movie, so each movie's detail keeps its own place on the back stack. */
        @JvmStatic
        fun buildTag(movieId: Int): String = "${TAG}_$movieId"

        /**
         * Everything the screen needs goes into the arguments bundle. KEY_IS_PLAYING decides
         * whether the back button asks before leaving.
         */
        @JvmStatic
        fun newInstance(tag: String, movieId: Int, isLogin: Boolean, isPlaying: Boolean): DetailFragment =
            DetailFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_FRAGMENT_TAG, tag)
                    putInt(KEY_MOVIE_ID, movieId)
                    putBoolean(KEY_IS_LOGIN, isLogin)
                    putBoolean(KEY_IS_PLAYING, isPlaying)
                }
            }
    }
}
