/*
 * Lists device videos from the media store in a RecyclerView and opens a chosen one in
 * PlayerActivity. onViewCreated builds sort options from a string array with the first one
 * preselected, hands them to a filter bottom sheet, attaches the adapter, search watcher and swipe
 * refresh, and observes view-model LiveData. loadVideos queries MediaStore, keeps rows with a
 * positive size, stores them in videoList and gives the adapter a copy sorted by sortVideos, which
 * reads the shared sortOption. openPlayer plays selectedVideo, or selectedUri when there is no
 * video, and onResume calls it once when playPending is set. Storage permissions are checked and
 * requested with one rule set per Android version.
 */
package com.belvenex.mainapp.main.download

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvenex.R
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.bottomsheet.filter.FilterBottomSheetDialogFragment
import com.belvenex.mainapp.main.player.PlayerActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.IronSource
import com.safedk.android.utils.Logger
import unnamed.DownloadListResultCallback
import unnamed.ButtonClickListener
import unnamed.DeleteConfirmDialog
import unnamed.DelayedRunnable
import unnamed.FragmentDownloadListBinding as DownloadListBinding
import unnamed.DownloadListAdapter
import unnamed.DownloadedVideo
import unnamed.FilterChangeListener
import unnamed.AdViewController
import unnamed.LazyInitializer
import unnamed.LiveDataObserver
import unnamed.LiveDataObserverCallback
import unnamed.MovieViewModel
import unnamed.TabPosition
import unnamed.ScopeProvider
import unnamed.ScopedLazyInitializer
import unnamed.SortOption
import unnamed.TextFilterWatcher
import unnamed.VideoComparator
import unnamed.VideoItemClickListener

class DownloadListFragment : BaseFragment() {
    /**
     * Set in onViewCreated and used for the bottom navigation, tab selection and ad manager
     * teardown.
     */
    var mainActivity: MainActivity? = null
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every access uses safe
     * calls.
     */
    var binding: DownloadListBinding? = null
    /**
     * Fallback for openPlayer, used only when selectedVideo is null; its display name is read
     * through the content resolver.
     */
    var selectedUri: Uri? = null
    var selectedVideo: DownloadedVideo? = null
    /**
     * Consumed in onResume: it is cleared before openPlayer runs, so one pending request starts
     * the player a single time.
     */
    var playPending = false
    var deleteDialog: DeleteConfirmDialog? = null
    var lastVideo: DownloadedVideo? = null
    var adapter: DownloadListAdapter? = null
    val viewModelLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, LazyInitializer(this, 4))
    /**
     * Casts on every access and throws ClassCastException if the lazy value is not a
     * MovieViewModel.
     */
    val viewModel: MovieViewModel
        get() = viewModelLazy.value as MovieViewModel
    val dependencyLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ScopedLazyInitializer(ScopeProvider.scopeOf(this), this, 3))
    /**
     * Chooses the comparator in sortVideos; starts as the first entry of the sort array.
     */
    var sortOption: SortOption? = null
    var filterDialog: FilterBottomSheetDialogFragment? = null
    var isLoaded = false
    var adViewController: AdViewController? = null

    /**
     * Holds the unsorted rows of the latest loadVideos call; each load replaces it instead of
     * appending.
     */
    var videoList: MutableList<DownloadedVideo> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DownloadListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adViewController?.release()
        binding = null
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null)
        IronSource.removeInterstitialListener()
        mainActivity?.adManager?.destroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the tab becomes visible, the bottom nav shows, the download tab is marked and
        // the controller restarts. When hidden, the controller only stops.
        if (!isHidden) {
            mainActivity?.currentFragmentTag = TAG
            mainActivity?.setBottomNavGone(false)
            mainActivity?.selectTab(TabPosition.DOWNLOAD_TAB)
            adViewController?.start()
        } else {
            adViewController?.isRunning = false
        }
    }

    override fun onPause() {
        super.onPause()
        // A hidden tab was already stopped in onHiddenChanged, so only a visible one needs
        // stopping here.
        if (!isHidden) adViewController?.isRunning = false
    }

    override fun onResume() {
        super.onResume()
        if (playPending) {
            playPending = false
            openPlayer()
        }
        // Restarts only when visible, the same rule onHiddenChanged applies.
        if (!isHidden) adViewController?.start()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("open_downloaded", null)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(false)
        binding?.btnBack?.setOnClickListener(ButtonClickListener(this, 0))
        binding?.btnOpenFile?.setOnClickListener(ButtonClickListener(this, 1))

        val sortArray = resources.getStringArray(R.array.download_video_sort_conditions)
        val sortConditionList = sortArray.map { condition ->
            SortOption(condition)
        }.toMutableList()
        // first() throws NoSuchElementException if the string array is empty; the first condition
        // becomes the initial, selected sort.
        sortOption = sortConditionList.first().apply {
            isSelected = true
        }
        // The bottom sheet gets the same SortOption objects, so a selection made there refers to
        // entries in this list.
        filterDialog = FilterBottomSheetDialogFragment(
            sortConditionList,
            filterListener,
            false,
        )
        // Falls back to an empty label when no sort option is set.
        binding?.tvSortCondition?.text = sortOption?.name ?: ""
        binding?.btnSort?.setOnClickListener(ButtonClickListener(this, 2))
        binding?.rvVideos?.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        adapter = DownloadListAdapter(requireContext()).apply {
            listener = itemClickListener
        }
        binding?.rvVideos?.adapter = adapter
        binding?.edtSearch?.addTextChangedListener(TextFilterWatcher(this, 2))
        binding?.swipeRefresh?.setOnRefreshListener(DownloadListResultCallback<Any?>(this, 3))
        // The observers are bound to viewLifecycleOwner, so they detach when the view, and with it
        // the binding, is destroyed.
        viewModel.userInfoLiveData.observe(viewLifecycleOwner, LiveDataObserver(4, LiveDataObserverCallback(this, 6)))
        viewModel.adDataLiveData.observe(viewLifecycleOwner, LiveDataObserver(4, LiveDataObserverCallback(this, 0)))
        viewModel.appLovinInitializedLiveData.observe(viewLifecycleOwner, LiveDataObserver(4, LiveDataObserverCallback(this, 1)))
        viewModel.ironSourceInitializedLiveData.observe(viewLifecycleOwner, LiveDataObserver(4, LiveDataObserverCallback(this, 2)))
        viewModel.unityInitializedLiveData.observe(viewLifecycleOwner, LiveDataObserver(4, LiveDataObserverCallback(this, 3)))
        viewModel.unityInitializedLiveData.observe(viewLifecycleOwner, LiveDataObserver(4, LiveDataObserverCallback(this, 4)))
        viewModel.adsRemovedLiveData.observe(viewLifecycleOwner, LiveDataObserver(4, LiveDataObserverCallback(this, 5)))
        // Posted on the RecyclerView's queue and runs about 300 ms after setup.
        binding?.rvVideos?.postDelayed(DelayedRunnable(this, 9), 300L)
    }

    /**
     * Property initializers run at construction, so this listener exists before onViewCreated
     * hands it to the adapter.
     */
    val itemClickListener = VideoItemClickListener(this)

    /**
     * Result launchers are registered in initializers because registerForActivityResult must be
     * called before the fragment is created; this one opens a content picker for a MIME type
     * string.
     */
    val pickVideoLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent(),
        DownloadListResultCallback(this, 0),
    )

    /**
     * The callback receives a map from each requested permission to its granted flag.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        DownloadListResultCallback(this, 1),
    )

    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        DownloadListResultCallback(this, 2),
    )

    /**
     * For example, on API 30 this returns true once READ_EXTERNAL_STORAGE is granted, without
     * checking WRITE_EXTERNAL_STORAGE; on API 33 only READ_MEDIA_VIDEO counts.
     */
    fun hasStoragePermission(): Boolean {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_MEDIA_VIDEO,
                ) == PackageManager.PERMISSION_GRANTED
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                // Android 11+
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED
            }

            else -> {
                // Below Android 11 both permissions must be granted; a single denial yields false.
                val canWrite = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED
                val canRead = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED
                canWrite && canRead
            }
        }
    }

    /**
     * Both branches send the same extras, with the type fixed to "Series" and empty episode and
     * thumbnail names. Nothing happens when both selectedVideo and selectedUri are null.
     */
    fun openPlayer() {
        selectedVideo?.also {
            Intent(context, PlayerActivity::class.java).apply {
                putExtra(
                    "key_movie_url",
                    it.uri.toString(),
                )
                putExtra("key_movie_type", "Series")
                putExtra("key_movie_name", it.name)
                putExtra("key_episode_name", "")
                putExtra("key_thumbnail_url", "")
                startActivitySafely(this@DownloadListFragment, this)
            }
        } ?: selectedUri?.also {
            val contentResolver = context?.contentResolver
            Intent(context, PlayerActivity::class.java).apply {
                putExtra("key_movie_url", it.toString())
                putExtra("key_movie_type", "Series")
                putExtra(
                    "key_movie_name",
                    contentResolver?.query(it, null, null, null, null)?.use { cursor ->
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        cursor.moveToFirst()
                        cursor.getString(nameIndex) ?: ""
                    } ?: "",
                )
                putExtra("key_episode_name", "")
                putExtra("key_thumbnail_url", "")
                startActivitySafely(this@DownloadListFragment, this)
            }
        }
    }

    /**
     * Passed to the filter bottom sheet built in onViewCreated; as a property it already exists by
     * then.
     */
    val filterListener = FilterChangeListener(this, 0)

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; its
     * queue is cleared in onDestroyView.
     */
    val handler = Handler()

    val refreshListener = FilterChangeListener(this, 1)

    /**
     * Requests the same per-version set that hasStoragePermission checks, so granting all of them
     * makes that check pass; the outcome goes to the permissionLauncher callback.
     */
    fun requestPermissions() {
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            else -> {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                )
            }
        }
        permissionLauncher.launch(permissions)
    }

    fun loadVideos() {
        // A fresh list on each call, so rows from an earlier load never linger.
        val videos = mutableListOf<DownloadedVideo>()

        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA, // Full file path
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
        )

        val selection = "${MediaStore.Video.Media.DATA} LIKE?"
        val selectionArgs = arrayOf("%%")
        // Newest rows come first.
        val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"

        // Any exception is printed and swallowed; the rows read before the failure are still
        // shown, and the refresh indicator still stops.
        try {
            val cursor = context?.contentResolver?.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder,
            )
            cursor?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val mimeTypeColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
                val dateAddedColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)


                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val path = cursor.getString(pathColumn)
                    val name = cursor.getString(nameColumn)
                    val size = cursor.getLong(sizeColumn)
                    val mimeType = cursor.getString(mimeTypeColumn)
                    val dateAdded = cursor.getString(dateAddedColumn)
                    // Rows without a path, name or date are skipped.
                    if (path == null || name == null || dateAdded == null) continue
                    // Builds a content URI by appending the row ID; for example, ID 42 gives the
                    // external video URI followed by /42.
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id,
                    )

                    // Zero-size entries, such as a 0-byte file, are left out of the list.
                    if (size > 0) {
                        val video = DownloadedVideo(
                            id,
                            name,
                            size,
                            uri,
                            dateAdded,
                        )
                        video.toString()
                        videos.add(video)
                    }
                }
            }
            cursor?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // videoList keeps the query order, newest first; only the adapter receives a sorted copy.
        videoList = videos
        adapter?.apply {
            this@apply.videoData = sortVideos(videoList)
            notifyDataSetChanged()
        }
        // Stops the refresh spinner even when the query failed or found nothing.
        binding?.swipeRefresh?.isRefreshing = false
    }

    /**
     * Matches the exact names "A->Z" and "Z->A"; any other name, or a null sortOption, uses
     * comparator 8. A new list is returned and the input is not changed.
     */
    fun sortVideos(videos: List<DownloadedVideo>): MutableList<DownloadedVideo> =
        when (sortOption?.name) {
            "A->Z" -> videos.sortedWith(VideoComparator(6)).toMutableList()
            "Z->A" -> videos.sortedWith(VideoComparator(7)).toMutableList()
            else -> videos.sortedWith(VideoComparator(8)).toMutableList()
        }


    companion object {
        /**
         * Written to the activity's currentFragmentTag whenever this tab becomes visible.
         */
        val TAG = DownloadListFragment::class.java.name

        // Logs the call, then starts the activity if an intent is given
        @JvmStatic
        fun startActivitySafely(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            // Fragment.startActivity needs the fragment to be attached to a host, and throws
            // ActivityNotFoundException if no activity matches the intent.
            fragment.startActivity(intent)
        }
    }
}
