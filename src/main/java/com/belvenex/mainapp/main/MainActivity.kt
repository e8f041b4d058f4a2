/*
 * Hosts the app's screens in one container, a WebView that loads streaming sources, ad SDK
 * startup, Cast and a connectivity receiver. onCreate binds every view model LiveData to an
 * ObserverCallback, shows the splash fragment and starts the initial fetches. navigateToFragment
 * hides the fragment named by currentFragmentTag and shows or adds the one for the new tag.
 * openDetail and openUrl may show an interstitial first and keep the target in the pending fields,
 * and onResume replays a deferred fragment. playStreamingSource and finishStreamingSourceLoading
 * share pendingCallback, pendingServer, rawJsonOrHtml and headerMap, with a 60-second timeout on
 * the handler. onDestroy releases the handler, executor and receiver and schedules a periodic
 * reminder job.
 */
package com.belvenex.mainapp.main

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.belvenex.R
import com.belvenex.base.api.model.CategoryData
import com.belvenex.base.api.model.CountryRestrictionData
import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.ItemMovieData
import com.belvenex.base.api.model.MovieCategory
import com.belvenex.base.api.model.ServerHandleData
import com.belvenex.base.ui.BaseFragment
import com.belvenex.base.ui.BottomNavigation
import com.belvenex.mainapp.main.bottomsheet.BrowserBottomSheet
import com.belvenex.mainapp.main.bottomsheet.MovieDetailBottomSheet
import com.belvenex.mainapp.main.bottomsheet.playlist.PlayListBottomSheetFragment
import com.belvenex.mainapp.main.changepassword.ChangePasswordFragment
import com.belvenex.mainapp.main.createreviewpost.CreateReviewPostFragment
import com.belvenex.mainapp.main.detail.DetailFragment
import com.belvenex.mainapp.main.dmca.DMCAFragment
import com.belvenex.mainapp.main.download.DownloadListFragment
import com.belvenex.mainapp.main.editprofile.EditProfileFragment
import com.belvenex.mainapp.main.favorites.FavoritesFragment
import com.belvenex.mainapp.main.forgotpassword.ForgotPasswordFragment
import com.belvenex.mainapp.main.home.HomeFragment
import com.belvenex.mainapp.main.newspost.NewsPostFragment
import com.belvenex.mainapp.main.newspost.createnewspost.CreateNewsPostFragment
import com.belvenex.mainapp.main.privacypolicy.PrivacyPolicyFragment
import com.belvenex.mainapp.main.profile.ProfileFragment
import com.belvenex.mainapp.main.reviews.ReviewsFragment
import com.belvenex.mainapp.main.search.SearchFragment
import com.belvenex.mainapp.main.splash.SplashFragment
import com.belvenex.mainapp.main.store.StoreFragment
import com.belvenex.mainapp.service.RemindUserService
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.security.ProviderInstaller
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.mediationsdk.IronSource
import com.safedk.android.utils.Logger
import com.unity3d.ads.UnityAds
import com.vungle.ads.VungleAds

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import unnamed.ActionClickListener
import unnamed.ActivityMainBinding
import unnamed.AdManager
import unnamed.AppUtils
import unnamed.ButtonActionListener
import unnamed.CastQueueFactory
import unnamed.CategoryAdapter
import unnamed.CategorySelectListener
import unnamed.ConnectivityReceiver
import unnamed.DialogActionListener
import unnamed.DismissClickListener
import unnamed.LazyDependencyProvider
import unnamed.LiveDataObserver
import unnamed.LoadingDialog
import unnamed.MainCallback
import unnamed.MainViewModelProvider
import unnamed.MainWebViewClient
import unnamed.MessageDialog
import unnamed.MovieViewModel
import unnamed.MultiTaskHandler
import unnamed.TabPosition
import unnamed.ObserverCallback
import unnamed.PendingCallback
import unnamed.ProviderInstallerCallback
import unnamed.ReceiverUtils
import unnamed.TabSelectionHandler
import unnamed.TaskRunnable
import unnamed.TimedRunnable
import unnamed.TokenCompleteListener
import unnamed.UnityListener
import unnamed.VungleInitCallback

class MainActivity : AppCompatActivity() {

    /**
     * Created on first read with no locking (LazyThreadSafetyMode.NONE); the first read is in
     * onCreate on the main thread, before any observer is registered.
     */
    val movieViewModel: MovieViewModel by lazy(LazyThreadSafetyMode.NONE, MainViewModelProvider(this, 0))
    val dataViewModel by lazy(LazyThreadSafetyMode.NONE, LazyDependencyProvider(this))

    /**
     * Assigned first thing in onCreate; every view access in this class goes through it, so
     * nothing may touch it before onCreate.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Tag of the fragment now shown in R.id.container; navigateToFragment hides the fragment under
     * this tag and onBackPressed asks it to handle back.
     */
    var currentFragmentTag: String? = null
    var movieDetailSheet: MovieDetailBottomSheet? = null
    var playListSheet: PlayListBottomSheetFragment? = null
    var movieCategoryAdapter: CategoryAdapter? = null
    var categoryDialog: Dialog? = null
    /**
     * One worker thread that runs the CastContext lookup and the messaging token task; onDestroy
     * shuts it down, so nothing can be submitted after that.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    var progressDialog: LoadingDialog? = null
    var castContext: CastContext? = null

    /**
     * Added in onResume and removed in onPause, and also added when the CastContext arrives while
     * resumed, so it is registered only while the activity is in the foreground.
     */
    val castStateListener = MainCallback(this)
    var isAppResumed: Boolean = false
    var categoryClickListener: CategorySelectListener? = null
    var statusBarHeight = 0
    /**
     * Created while the activity is constructed on the main thread, so its callbacks run there;
     * onDestroy removes all of them at once.
     */
    val handler = Handler()

    /**
     * With the next two fields, holds a detail screen that openDetail deferred until an
     * interstitial is shown.
     */
    var pendingFragmentNavigation: Boolean = false
    var pendingFragmentTag: String? = null
    var pendingFragment: Fragment? = null
    /**
     * Set when the activity is constructed; openDetail offers an interstitial only once at least
     * minAdIntervalMillis have passed since this value.
     */
    var startTimeMillis = System.currentTimeMillis()
    val fetchRunnable: MultiTaskHandler = MultiTaskHandler(this, 0)
    /**
     * When true, onResume navigates to pendingFragment under pendingFragmentTag;
     * navigateToFragment clears it whenever a detail tag is opened.
     */
    var pendingFragmentRestore: Boolean = false
    /**
     * Set with pendingUrl when openUrl shows an interstitial instead of launching the url.
     */
    var pendingUrlOpen: Boolean = false
    var pendingUrl: String? = null
    val adRunnable: MultiTaskHandler = MultiTaskHandler(this, 0)
    val sheetActionHandler: MultiTaskHandler = MultiTaskHandler(this, 0)
    var adManager: AdManager? = null

    val unityListener = UnityListener(this)
    val webViewClient = MainWebViewClient(this)
    /**
     * Collected data for the source loading in the WebView; cleared when a source starts and again
     * after it is delivered.
     */
    var rawJsonOrHtml: String = ""
    var pendingCallback: PendingCallback? = null
    var pendingServer: ServerHandleData? = null
    /**
     * Replaced with a new empty map on each playStreamingSource and handed to the callback as is
     * on delivery.
     */
    var headerMap: MutableMap<String, String> = mutableMapOf()
    var streamingSourceType: Int = 2
    /**
     * Posted 60 s after a source url starts loading; finishStreamingSourceLoading removes it.
     */
    val timeOutRunnable = TimedRunnable(this, 0)
    val providerInstallerCallback: ProviderInstallerCallback = ProviderInstallerCallback(this)
    val connectivityChangeAction: String = "android.net.conn.CONNECTIVITY_CHANGE"
    val networkReceiver: ConnectivityReceiver = ConnectivityReceiver(this, 1)
    /**
     * Posted 1 s after subscribeCategoryTopics; categoryTopic holds the topic current at that
     * time.
     */
    val subscribeCategoryRunnable: Runnable = TimedRunnable(this, 1)
    /**
     * subscribeCategoryTopics takes the first entry as the current topic; an empty list gives
     * null.
     */
    val listCategoryTopics: ArrayList<String> = arrayListOf()
    var categoryTopic: String? = null
    /**
     * Posted 1 s after subscribeMovieTopics, with movieTopic taken from the first entry of
     * listMovieTopics, or null when it is empty.
     */
    val subscribeMovieRunnable: Runnable = TimedRunnable(this, 2)
    val listMovieTopics: ArrayList<Int> = arrayListOf()
    var movieTopic: Int? = null
    var browserBottomSheet: BrowserBottomSheet? = null
    var errorDialog: MessageDialog? = null
    var countryRestrictionDialog: MessageDialog? = null
    /**
     * Posted 600000 ms, which is 10 minutes, after onCreate; onDestroy removes it if it has not
     * run yet.
     */
    val closeAppRunnable: Runnable = TimedRunnable(this, 3)
    /**
     * Assigned in onCreate and read again in onDestroy to enqueue the reminder job.
     */
    lateinit var workManager: WorkManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The platform dimension is looked up by name; getIdentifier returns 0 when it does not
        // exist, and the height then falls back to 0.
        val statusBarHeightId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = if (statusBarHeightId > 0) resources.getDimensionPixelSize(statusBarHeightId) else 0

        // Cutouts are only checked from API 28 on in onAttachedToWindow, so older devices report
        // false here.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            movieViewModel.pendingSyncLiveData.value = false

        val appPreferences = movieViewModel.appPreferences
        // A stored 0 means no launch time was saved yet, so the first launch time is written once
        // and kept on later launches.
        val firstTimeLaunchApp = appPreferences.preferences.getLong("first_time_launch_app", 0L)
        if (firstTimeLaunchApp == 0L) {
            appPreferences.preferences.edit().putLong("first_time_launch_app", System.currentTimeMillis()).apply()
        }
        workManager = WorkManager.getInstance(this)

        // JavaScript, DOM storage and databases are on and file access is off; the user agent
        // comes from the view model, and webViewClient receives the page events.
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.databaseEnabled = true
        webSettings.useWideViewPort = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.userAgentString = movieViewModel.userAgent
        binding.webView.webViewClient = webViewClient

        // Asks Play services to update the security provider in the background; the outcome goes
        // to providerInstallerCallback.
        ProviderInstaller.installIfNeededAsync(this, providerInstallerCallback)
        loadInitialData()
        adManager = AdManager(this)
        movieViewModel.fetchAdConfig()

        // Each LiveData gets its own ObserverCallback index, 0 to 9, and all observers are bound
        // to this activity's lifecycle, so they only deliver while it is started and are removed
        // when it is destroyed.
        movieViewModel.appConfigLiveData.observe(this, LiveDataObserver(0, ObserverCallback(this, 3)))
        movieViewModel.inReviewLiveData.observe(this, LiveDataObserver(0, ObserverCallback(this, 4)))
        movieViewModel.movieCategoriesLiveData.observe(this, LiveDataObserver(0, ObserverCallback(this, 5)))
        movieViewModel.favoriteCategoriesLiveData.observe(this, LiveDataObserver(0, ObserverCallback(this, 6)))
        movieViewModel.errorLiveData.observe(this, LiveDataObserver(0, ObserverCallback(this, 7)))
        movieViewModel.messageLiveData.observe(this, LiveDataObserver(0, ObserverCallback(this, 8)))
        movieViewModel.countryRestriction.observe(this, LiveDataObserver(0, ObserverCallback(this, 9)))
        movieViewModel.adStateLiveData.observe(this, LiveDataObserver(0, ObserverCallback(this, 0)))
        movieViewModel.adDataLiveData.observe(this, LiveDataObserver(0, ObserverCallback(this, 1)))
        movieViewModel.adsRemovedLiveData.observe(this, LiveDataObserver(0, ObserverCallback(this, 2)))

        // The bar is hidden while the splash shows; updateBottomNavVisibility only sets the
        // visibility of single tabs, and setBottomNavGone keeps the whole bar hidden.
        AppUtils.setGone(binding.bottomNavigation, true)

        binding.bottomNavigation.setOnTabSelected(TabSelectionHandler(this))
        updateBottomNavVisibility()
        setBottomNavGone(true)

        try {
            // Pops one back stack entry if there is one, then replaces the container with the
            // splash; commitAllowingStateLoss lets the commit run even after state was saved.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStackImmediate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, SplashFragment(), SplashFragment.TAG)
            .commitAllowingStateLoss()
        // Recorded so the first navigateToFragment call hides the splash fragment.
        currentFragmentTag = SplashFragment.TAG

        try {
            // castContext is set when the task succeeds (null until then; every use is null-safe).
            val castContextTask = CastContext.getSharedInstance(this, executor)
            castContextTask.addOnSuccessListener { context ->
                castContext = context
                // onResume may run before the CastContext exists, so the listener is added here
                // when the activity is already resumed.
                if (isAppResumed) context.addCastStateListener(castStateListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both tags are cleared while the app is open; onDestroy enqueues a new "remind_use_app"
        // job each time it runs.
        workManager.cancelAllWorkByTag("remind_use_app")
        workManager.cancelAllWorkByTag("remind_next_episode")

        // Fetch the messaging token on the library's own executor
        val messaging = FirebaseMessaging.getInstance()
        // The completion source is handed to the runnable run on executor, and
        // TokenCompleteListener is attached to its task.
        val tokenSource = TaskCompletionSource<String>()
        executor.execute(TaskRunnable(28, messaging, tokenSource))
        tokenSource.task.addOnCompleteListener(TokenCompleteListener(this, 0))

        handler.postDelayed(closeAppRunnable, 600000L)
        val intentFilter = IntentFilter()
        intentFilter.addAction(connectivityChangeAction)
        // On API 33 and later the receiver is registered through ReceiverUtils; either way
        // onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverUtils.registerReceiverCompat(this, networkReceiver, intentFilter)
        } else {
            registerReceiver(networkReceiver, intentFilter)
        }
    }

    override fun onDestroy() {
        adManager?.destroy()
        // Drops every pending runnable at once: the streaming timeout, the topic subscriptions,
        // the close timer and the delayed home task.
        handler.removeCallbacksAndMessages(null)
        // Tasks already queued may still finish, but new submissions are rejected from here on.
        executor.shutdown()
        unregisterReceiver(networkReceiver)

        // Chạy lại trình nhắc nhở người dùng nếu đóng app
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // 96 hours, which is 4 days, is both the repeat period and the first delay, so the first
        // reminder runs 4 days after the activity is destroyed and only when a network is
        // connected.
        val workDuration = 96L
        val work = PeriodicWorkRequest.Builder(
            RemindUserService::class.java,
            workDuration,
            TimeUnit.HOURS
        )
            .addTag("remind_use_app")
            .setInitialDelay(workDuration, TimeUnit.HOURS)
            .setConstraints(constraints)
            .build()
        // A new request is added on every destroy; the tag lets onCreate cancel all of them
        // together.
        workManager.enqueue(work)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only intents delivered to a running instance reach handleIntent from here.
        intent?.let { handleIntent(it) }
    }

    override fun onPause() {
        super.onPause()
        isAppResumed = false
        // Removed while paused so cast state changes are not handled in the background; onResume
        // adds the listener again.
        castContext?.removeCastStateListener(castStateListener)
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
        isAppResumed = true
        castContext?.addCastStateListener(castStateListener)

        // Replays a detail screen that was deferred; the flag is cleared before navigating, so the
        // replay happens once.
        if (pendingFragmentRestore && pendingFragment != null) {
            pendingFragmentTag?.let { tag ->
                pendingFragmentRestore = false
                navigateToFragment(tag, pendingFragment!!, animate = true)
            }
        }
        // Checked on every resume so adsRemovedLiveData is current before openUrl and openDetail
        // read it.
        movieViewModel.checkRemoveAds()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The event is dispatched first; the keyboard logic below only reacts to it and never
        // changes the returned result.
        val handled = super.dispatchTouchEvent(event)
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val focusedView: View? = currentFocus
            if (focusedView is EditText) {
                val outRect = Rect()
                focusedView.getGlobalVisibleRect(outRect)
                val intX = event.rawX.toInt()
                val intY = event.rawY.toInt()
                // For example, with the field's visible rect at (0,100)-(1080,200), a tap at raw
                // (500,50) lies outside, so focus is cleared, the keyboard hides and true is
                // posted.
                if (!outRect.contains(intX, intY)) {
                    focusedView.clearFocus()
                    val inputManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                    movieViewModel.pendingLoadLiveData.postValue(true)
                } else {
                    movieViewModel.pendingLoadLiveData.postValue(false)
                }
            }
        }

        return handled
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time the window regains focus, so full-screen immersive mode comes back
        // when focus returns.
        if (hasFocus) {
            val uiOptions = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
            window.decorView.systemUiVisibility = uiOptions
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val decorView = window.decorView
            // rootWindowInsets can be read once the view is attached; pendingSyncLiveData becomes
            // true only when the display has a cutout.
            val hasCutout: Boolean = decorView.rootWindowInsets.displayCutout != null
            movieViewModel.pendingSyncLiveData.value = hasCutout
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onBackPressed() {
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(currentFragmentTag)
        // Every fragment found under currentFragmentTag must be a BaseFragment or the cast throws;
        // a true result means the fragment consumed the back press.
        if (fragment != null && (fragment as BaseFragment).handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    fun showProgressDialog() {
        // Built once and reused; dismissProgressDialog resets the message to empty for the next
        // show.
        if (progressDialog == null) {
            progressDialog = LoadingDialog(this)
            progressDialog?.message = ""
        }
        progressDialog?.show()
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog?.message = ""
    }

    fun showCountryRestrictionDialog() {
        // The restriction config is read only while the dialog is first built, so later changes to
        // it do not reach an existing dialog.
        val restrictionConfig: CountryRestrictionData? = movieViewModel.countryRestrictionState.value

        if (countryRestrictionDialog == null) {
            countryRestrictionDialog = MessageDialog(this)
            countryRestrictionDialog?.let { dialog ->
                val title = getString(R.string.country_restriction_title)
                dialog.setDialogTitle(title)
                dialog.setMessage(
                    restrictionConfig?.buyMessage?.let { AppUtils.toSpanned(it) }
                        ?: getString(R.string.country_restriction_desc)
                )
                dialog.gravity = Gravity.START

                val okLabel = restrictionConfig?.buttonLabel ?: getString(R.string.ok)
                dialog.setOkButton(okLabel)
                dialog.clickListener = ButtonActionListener(0, this, restrictionConfig)
            }
        }

        // A dialog that is already showing is dismissed and shown again instead of being left as
        // it is.
        if (countryRestrictionDialog?.isShowing == true) {
            countryRestrictionDialog?.dismiss()
        }
        countryRestrictionDialog?.show()
    }

    fun selectTab(position: TabPosition) {
        binding.bottomNavigation.setSelectedTabViewByPosition(position)
    }

    fun showMessageDialog(title: String, message: CharSequence, isNewVersion: Boolean) {
        // Shares errorDialog with showErrorDialog; setCancelable is not touched here, so the value
        // set by the last showErrorDialog stays in effect.
        if (errorDialog == null) {
            errorDialog = MessageDialog(this)
        }
        errorDialog?.clickListener = DialogActionListener(this, 2)
        // A new version notice is centered, any other message is aligned to the start.
        errorDialog?.gravity = if (isNewVersion) Gravity.CENTER_HORIZONTAL else Gravity.START
        errorDialog?.setDialogTitle(title)
        errorDialog?.setMessage(message)
        errorDialog?.setOkButton(getString(R.string.ok))
        errorDialog?.show()
    }

    fun playStreamingSource(
        streamingSource: ServerHandleData,
        type: Int,
        callback: PendingCallback
    ) {
        // Every field the delivery step reads is reset before loading, so no data from an earlier
        // source is mixed in.
        pendingCallback = callback
        rawJsonOrHtml = ""
        pendingServer = streamingSource
        streamingSourceType = type
        headerMap = mutableMapOf()

        val streamingUrl = streamingSource.url
        // A null or blank url loads nothing and posts no timeout, and the callback stays pending.
        if (!streamingUrl.isNullOrBlank()) {
            binding.webView.loadUrl(streamingUrl)
            // This is a 60 s limit; finishStreamingSourceLoading removes it once data is
            // delivered, and a source started before then replaces it.
            handler.removeCallbacks(timeOutRunnable)
            handler.postDelayed(timeOutRunnable, 60000L)
        }
    }

    // Hands the loaded source data to the waiting caller and clears the pending state
    fun finishStreamingSourceLoading() {
        // TimedRunnable index 5 is posted to the UI thread before the callback runs here on the
        // calling thread.
        runOnUiThread(TimedRunnable(this, 5))
        // pendingServer and headerMap are not cleared here; the next playStreamingSource replaces
        // them.
        pendingCallback?.onStreamingDataReady(pendingServer, rawJsonOrHtml, headerMap)
        pendingCallback = null
        rawJsonOrHtml = ""
        handler.removeCallbacks(timeOutRunnable)
    }

    fun loadInitialData() {
        // Starts nine fetches; their results arrive through the LiveData that onCreate observes.
        movieViewModel.fetchAppConfig()
        movieViewModel.loadUserInfo(AppUtils.getDeviceInfo(this))
        movieViewModel.fetchCoinConfig()
        movieViewModel.fetchUserPlayLists()
        movieViewModel.fetchCountryRestriction()
        movieViewModel.fetchMovieCategories()
        movieViewModel.fetchAppNotice()
        movieViewModel.fetchUserFavoriteCategories()
        movieViewModel.fetchUserFavoriteMovies()
    }

    fun navigateToFragment(
        tag: String,
        fragment: Fragment? = null,
        animate: Boolean = false
    ) {
        // Asking for the screen that is already shown does nothing, so no back stack entry is
        // added.
        if (currentFragmentTag == tag) return
        // Opening any detail screen drops a restore still waiting for onResume, so the same screen
        // is not pushed twice.
        if (tag.contains(DetailFragment.TAG) && pendingFragmentRestore) {
            pendingFragmentRestore = false
        }

        val transaction = supportFragmentManager.beginTransaction()
        // Each navigation is one back stack entry, so back reverses the hide and show done here.
        transaction.addToBackStack(null)
        if (animate) {
            transaction.setCustomAnimations(
                R.anim.right_enter,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.right_exit
            )
        }

        // Hide the current fragment
        val oldFragment: Fragment? = supportFragmentManager.findFragmentByTag(currentFragmentTag)
        if (oldFragment != null) {
            transaction.hide(oldFragment)
        }
        // Updated before the target is resolved, so onBackPressed asks the new fragment even
        // though the commit has not run yet.
        currentFragmentTag = tag

        // Show the new fragment
        val newFragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        // A fragment that already exists under this tag is reused and the fragment argument is
        // ignored.
        if (newFragment != null) {
            if (newFragment.isAdded) {
                transaction.show(newFragment).commit()
            } else {
                transaction.add(R.id.container, newFragment, tag).commit()
            }
            return
        }

        // Add the new fragment if not already added
        val nextFragment = fragment ?: when (tag) {
            HomeFragment.TAG -> HomeFragment()
            SearchFragment.TAG -> SearchFragment()
            FavoritesFragment.TAG -> FavoritesFragment()
            PrivacyPolicyFragment.TAG -> PrivacyPolicyFragment()
            ProfileFragment.TAG -> ProfileFragment()
            StoreFragment.TAG -> StoreFragment()
            DownloadListFragment.TAG -> DownloadListFragment()
            ReviewsFragment.TAG -> ReviewsFragment()
            ChangePasswordFragment.TAG -> ChangePasswordFragment()
            EditProfileFragment.TAG -> EditProfileFragment()
            ForgotPasswordFragment.TAG -> ForgotPasswordFragment()
            CreateReviewPostFragment.TAG -> CreateReviewPostFragment()
            DMCAFragment.TAG -> DMCAFragment()
            NewsPostFragment.TAG -> NewsPostFragment()
            CreateNewsPostFragment.TAG -> CreateNewsPostFragment()
            else -> HomeFragment()
        }

        // commit() throws IllegalStateException when called after the activity saved its state,
        // unlike the commitAllowingStateLoss calls elsewhere.
        transaction.add(R.id.container, nextFragment, tag).commit()
    }


    // Shows an interstitial first when one is ready, otherwise opens the url in an external app
    fun openUrl(url: String) {
        // A null value counts as ads not removed.
        val adsRemoved: Boolean = movieViewModel.adsRemovedLiveData.value == true
        if (adManager?.isAdReady() == true && !adsRemoved) {
            pendingUrlOpen = true
            pendingUrl = url
            adManager?.showInterstitial()
            return
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivityLogged(this, intent)
    }


    fun openDetail(movieId: Int, isLogin: Boolean, isPlaying: Boolean) {
        val tag = DetailFragment.buildTag(movieId)
        // The fragment is built before the ad check, so the same instance is shown now or kept for
        // later.
        val fragment = CastQueueFactory.newDetailFragment(tag, movieId, isLogin, isPlaying)
        val elapsedMillis = System.currentTimeMillis() - startTimeMillis
        // For example, with minAdIntervalMillis 60000 and 45000 ms elapsed, isTimeValid is false
        // and the detail opens directly.
        val isTimeValid = elapsedMillis >= movieViewModel.minAdIntervalMillis
        val adsRemoved: Boolean = movieViewModel.adsRemovedLiveData.value == true
        if (adManager?.isAdReady() == true && isTimeValid && adsRemoved == false) {
            pendingFragmentNavigation = true
            pendingFragmentTag = tag
            pendingFragment = fragment
            adManager?.showInterstitial()
        } else {
            navigateToFragment(tag, fragment, animate = true)
        }
    }

    fun showHomeFragment() {
        // replace removes every fragment in the container and adds no back stack entry, so the
        // home screen becomes the only screen.
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.right_enter, R.anim.fade_out)
        transaction
            .replace(R.id.container, HomeFragment(), HomeFragment.TAG)
            .commitAllowingStateLoss()
        currentFragmentTag = HomeFragment.TAG
        // TimedRunnable index 4 runs 700 ms after the home screen is committed.
        handler.postDelayed(TimedRunnable(this, 4), 700L)
    }

    fun updateBottomNavVisibility() {
        val bottomNavigation: BottomNavigation = binding.bottomNavigation
        // A missing key counts as true, so a tab is hidden only when its stored flag is false.
        val isShowNewsPost = movieViewModel.appPreferences.preferences.getBoolean("show_menu_news_post", true)
        val isShowReviews = movieViewModel.appPreferences.preferences.getBoolean("show_menu_reviews", true)
        val isShowDownload = movieViewModel.appPreferences.preferences.getBoolean("show_menu_download", true)
        AppUtils.setGone(bottomNavigation.news, isShowNewsPost.not())
        AppUtils.setGone(bottomNavigation.reviews, isShowReviews.not())
        AppUtils.setGone(bottomNavigation.download, isShowDownload.not())
    }

    fun setBottomNavGone(isGone: Boolean) {
        AppUtils.setGone(binding.bottomNavigation, isGone)
    }

    fun subscribeMovieTopics() {
        // Once the done flag is stored, subscribing is skipped for good.
        if (movieViewModel.appPreferences.preferences.getBoolean("user_subscribe_movie_topics_done", false)) return
        movieTopic = listMovieTopics.firstOrNull()
        handler.postDelayed(subscribeMovieRunnable, 1000L)
    }

    fun subscribeCategoryTopics() {
        // Same flow as subscribeMovieTopics, with the category topic list and its own done flag.
        if (movieViewModel.appPreferences.preferences.getBoolean("user_subscribe_category_topics_done", false)) return
        categoryTopic = listCategoryTopics.firstOrNull()
        handler.postDelayed(subscribeCategoryRunnable, 1000L)
    }


    fun showErrorDialog(error: Error) {
        if (errorDialog == null) {
            errorDialog = MessageDialog(this)
        }

        errorDialog?.apply {
            gravity = Gravity.CENTER_HORIZONTAL
            val errorCode = error.errorCode
            // Code 526 asks for an update and 503 reports maintenance; both make the dialog
            // non-cancelable, and any other code leaves it cancelable.
            when  {
                errorCode == ERROR_FORCE_UPDATE -> {
                    // Force update error
                    setDialogTitle(getString(R.string.force_update_title))
                    // Overrides the centered gravity set above; only the force update text is left
                    // aligned and read as styled text.
                    gravity = Gravity.START
                    val messageText = error.message ?: getString(R.string.force_update_message)
                    setMessage(AppUtils.toSpanned(messageText))
                    setOkButton(getString(R.string.update))
                    setCancelable(false)
                    // Without an update url the store link is built from this app's package name.
                    val updateUrl = error.updateUrl ?: ("market://details?id=" + packageName)
                    clickListener = ButtonActionListener(1, this@MainActivity, updateUrl)
                }
                errorCode == ERROR_MAINTENANCE -> {
                    // Maintenance error
                    setDialogTitle(getString(R.string.maintenance_title))
                    val messageText = error.message ?: getString(R.string.maintenance_message)
                    setMessage(messageText)
                    setOkButton(getString(R.string.ok))
                    setCancelable(false)
                    clickListener = DialogActionListener(this@MainActivity, 0)
                }
                else -> {
                    setDialogTitle(getString(R.string.error_title))
                    val messageText = error.message ?: getString(R.string.error_message)
                    setMessage(messageText)
                    setOkButton(getString(R.string.ok))
                    setCancelable(true)
                    clickListener = DialogActionListener(this@MainActivity, 1)
                }
            }
        }

        errorDialog?.show()
    }


    fun showMovieDetail(dataMovie: ItemMovieData) {
        if (movieDetailSheet == null) {
            // isLogin is read from inReviewLiveData only when the sheet is first created, and
            // defaults to true when there is no value yet.
            val isLogin = movieViewModel.inReviewLiveData.value ?: true
            movieDetailSheet = MovieDetailBottomSheet(isLogin, adRunnable)
        }
        // The flag is set before show, so a second call during showing returns early; it is reset
        // when show throws.
        if (movieDetailSheet?.isShowingSheet == true) return
        movieDetailSheet?.isShowingSheet = true
        movieDetailSheet?.movieData = dataMovie

        try {
            movieDetailSheet?.let { sheet ->
                val tag = sheet.tag.orEmpty()
                // The show tag is the sheet's current tag, empty when null, followed by the movie
                // id or 0; for example, a null tag and id 42 give "42".
                sheet.show(supportFragmentManager, tag + (dataMovie.id ?: 0))
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            movieDetailSheet?.isShowingSheet = false
        }
    }

    fun initIronSource() {
        // Without an app id nothing runs and the flag stays false, so a later call can try again
        // once adDataLiveData has the id.
        if (movieViewModel.ironSourceInitializedLiveData.value == true) return
        val adData = movieViewModel.adDataLiveData.value
        adData?.ironSourceData?.ironSourceAppId?.let {
            // The flag is set and ads are loaded right after init, with interstitial and banner
            // units requested.
            IronSource.init(this, it, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER)
            movieViewModel.ironSourceInitializedLiveData.value = true
            adManager?.loadAds()
        }
    }

    fun initAppLovin() {
        // The initialized flag is only read here; the init result goes to a new MainCallback.
        if (movieViewModel.appLovinInitializedLiveData.value == true) return
        val initConfig = AppLovinSdkInitializationConfiguration
            .builder("YOUR_APPLOVIN_SDK_KEY", this)
            .setMediationProvider("max")
            .build()

        AppLovinSdk.getInstance(this).initialize(initConfig, MainCallback(this))
    }

    fun initUnityAds() {
        if (movieViewModel.unityInitializedLiveData.value == true) return
        val adData = movieViewModel.adDataLiveData.value
        val unityData = adData?.unityData
        val gameId = unityData?.gameId

        gameId?.let {
            // Runs only when a game id is present; false turns off test mode, and unityListener
            // receives the outcome.
            UnityAds.initialize(applicationContext, it, false, this.unityListener)
        }
    }

    fun initVungle() {
        if (movieViewModel.vungleInitializedLiveData.value == true) return
        val adData = movieViewModel.adDataLiveData.value
        val vungleData = adData?.vungleData
        val appId = vungleData?.vungleAppId
        // Runs only when an app id is present; VungleInitCallback receives the init result.
        appId?.let { VungleAds.init(this, it, VungleInitCallback(this)) }
    }

    fun showCategoryDialog() {
        // The dialog is built once and is not cancelable, so it closes through button_close.
        // Categories are read from movieCategoriesLiveData only at this first build.
        if (categoryDialog == null) {
            categoryDialog = Dialog(this, R.style.DialogFullScreen)
            categoryDialog?.let { dialog ->
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.setContentView(R.layout.dialog_movie_category)
                dialog.setCancelable(false)

                // The adapter takes categoryClickListener as it is at build time; a listener
                // assigned later does not reach it.
                val adapter = CategoryAdapter(this)
                movieCategoryAdapter = adapter
                adapter.clickListener = categoryClickListener

                val data: CategoryData? = movieViewModel.movieCategoriesLiveData.value
                // Missing category data gives an empty list, so the dialog still opens with no
                // rows.
                val items: List<MovieCategory> = data?.data ?: ArrayList()
                adapter.setData(items)

                // Recycler view
                val categoryRecyclerView: RecyclerView? =
                    dialog.findViewById(R.id.rcv_movie_category)
                categoryRecyclerView?.layoutManager =
                    LinearLayoutManager(dialog.context, LinearLayoutManager.VERTICAL, false)
                categoryRecyclerView?.adapter = movieCategoryAdapter

                // Bottom layout
                val bottomLayout: ConstraintLayout? = dialog.findViewById(R.id.bottom_layout)
                bottomLayout?.setOnClickListener(ActionClickListener(0))
                val buttonClose: ImageView? = dialog.findViewById(R.id.button_close)
                // The close button is the only way out since the dialog ignores back and outside
                // taps.
                buttonClose?.setOnClickListener(DismissClickListener(dialog, 5))
            }
        }

        categoryDialog?.show()
    }

    fun handleIntent(intent: Intent) {
        // Only an exact match of this join link starts a cast session; any other data goes on to
        // the checks below.
        val uri = Uri.parse("https://castvideos.com/cast/join")
        val intentData = intent.data
        if (intentData != null && intentData == uri) {
            castContext?.sessionManager?.startSession(intent)
            return
        }
        // A view intent is handled by its last path segment alone, for example ".../movie/123"
        // opens detail 123; a non-numeric segment gives -1 and nothing opens.
        if (intent.action == Intent.ACTION_VIEW) {
            val segment = intentData?.lastPathSegment
            if (segment != null) {
                val movieId: Int = try {
                    segment.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
                if (movieId != -1) {
                    val tag = DetailFragment.buildTag(movieId)
                    val fragment = CastQueueFactory.newDetailFragment(tag, movieId, false, false)
                    navigateToFragment(tag, fragment, animate = true)
                }
            }
            return
        }
        // -10 is the default when no detail is recorded, so any notification id differs from it.
        val currentId: Int = movieViewModel.appPreferences.preferences
            .getInt("current_detail_open_key", -10)
        val movieId = intent.getIntExtra("notification_movie_id", -1)
        // A notification for the detail already open is ignored.
        if (movieId != -1 && movieId != currentId) {
            movieViewModel.movieDataLiveData.value = true
            val tag = DetailFragment.buildTag(movieId)
            val fragment = CastQueueFactory.newDetailFragment(tag, movieId, false, false)
            navigateToFragment(tag, fragment, animate = true)
            return
        }
        val extras = intent.extras
        var playingMovieId = -1
        // The push id comes as a string; a missing or non-numeric value becomes -1 and is ignored.
        if (extras != null && extras.containsKey("push_movie_id")) {
            val stringId = intent.extras?.getString("push_movie_id")
            playingMovieId = if (stringId != null) {
                try {
                    stringId.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
            } else {
                -1
            }
        }
        if (playingMovieId != -1 && playingMovieId != currentId) {
            movieViewModel.movieDataLiveData.value = true
            val tag = DetailFragment.buildTag(playingMovieId)
            val fragment = CastQueueFactory.newDetailFragment(tag, playingMovieId, false, false)
            navigateToFragment(tag, fragment, animate = true)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
        /**
         * Error codes that showErrorDialog turns into a forced update dialog and a maintenance
         * dialog.
         */
        private const val ERROR_FORCE_UPDATE = 526
        private const val ERROR_MAINTENANCE = 503

        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            context.startActivity(intent)
        }
    }
}
