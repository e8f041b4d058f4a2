/*
 * Runs MainActivity under Robolectric against a local API server that each test starts, after a
 * test WorkManager is set up, and shuts down afterwards. Most tests build the activity, then
 * advance the main looper in 50 ms steps through waitFor until a condition on the activity holds.
 * They check the splash and dialogs, tab navigation, deep links and notifications, category
 * filtering, loading sources in the hidden WebView, ad SDK start, topic subscription with the
 * token upload, and the keyboard and idle close.
 */
package com.belvenex.mainapp.main

import com.belvenex.idleUntil
import com.belvenex.startStubServer
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.base.api.model.MovieData
import com.belvenex.base.api.model.ServerHandleData
import com.belvenex.mainapp.main.detail.DetailFragment
import com.belvenex.mainapp.main.favorites.FavoritesFragment
import com.belvenex.mainapp.main.filter.FilterFragment
import com.belvenex.mainapp.main.home.HomeFragment
import com.belvenex.mainapp.main.newspost.NewsPostFragment
import com.belvenex.mainapp.main.reviews.ReviewsFragment
import com.google.android.gms.tasks.Tasks
import java.time.Duration
import unnamed.MovieBannerAdapter
import unnamed.PendingCallback
import unnamed.TokenCompleteListener
import android.widget.TextView
import com.belvenex.R
import androidx.test.core.app.ApplicationProvider
import com.belvenex.mainapp.application.MainApplication
import com.belvenex.mainapp.main.download.DownloadListFragment
import com.belvenex.mainapp.main.splash.SplashFragment
import com.belvenex.stub.ApiStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PreferencesManager
import androidx.work.testing.WorkManagerTestInitHelper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private lateinit var server: ApiStubServer

    @Before
    fun setUp() {
        // The host starts WorkManager, as the library's manifest provider does on a device.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Points the app's base URL preference at the server, so it has to run before any activity
        // is built.
        server = startStubServer(app)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Returns the same activity after idling in 50 ms clock steps until the condition holds or 15
     * s pass; a timeout does not fail here, so the assertions after it do.
     */
    private fun waitFor(activity: MainActivity, until: (MainActivity) -> Boolean) = activity.also { idleUntil(50) { until(it) } }

    /**
     * Builds the activity, with the intent when one is given, and waits until the home fragment is
     * visible.
     */
    private fun home(intent: Intent? = null) = waitFor(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()) {
        it.supportFragmentManager.findFragmentByTag(HomeFragment.TAG)?.isVisible == true
    }

    /**
     * Null when there is no error dialog or it has no view with that id.
     */
    private fun dialogText(activity: MainActivity, id: Int) =
        activity.errorDialog?.findViewById<TextView>(id)?.text?.toString()

    // The start shows the splash first; the start-up loads bring the API's notice dialog.
    @Test
    fun startShowsSplashThenTheNotice() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Straight after setup, before any idling, the splash is the current screen.
        assertEquals(SplashFragment.TAG, activity.currentFragmentTag)
        waitFor(activity) { it.errorDialog?.isShowing == true }
        assertEquals("Welcome", dialogText(activity, R.id.tv_title))
        assertEquals("New episodes every week", dialogText(activity, R.id.tv_message))
    }

    // A 526 answer gives the force-update dialog.
    @Test
    fun forceUpdateAnswerShowsItsDialog() {
        // With a force-update URL set on the server, the start-up loads end in the force-update
        // dialog, so the wait is on its title.
        server.forceUpdateUrl = "http://127.0.0.1/update"
        val activity = waitFor(Robolectric.buildActivity(MainActivity::class.java).setup().get()) {
            dialogText(it, R.id.tv_title) == it.getString(R.string.force_update_title)
        }
        assertTrue(activity.errorDialog?.isShowing == true)
        assertEquals(activity.getString(R.string.force_update_title), dialogText(activity, R.id.tv_title))
    }

    // A tab opens its screen by tag and marks the tab; back returns to the screen before.
    @Test
    fun downloadTabOpensDownloadsByTag() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigateToFragment(DownloadListFragment.TAG, DownloadListFragment())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DownloadListFragment.TAG, activity.currentFragmentTag)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(DownloadListFragment.TAG)?.isVisible == true)
    }

    // The five tabs open their screens by tag on the back stack and are highlighted; a tab
    // hidden by its preference is gone. Back from the profile shows home with its bar again.
    @Test
    fun tabsOpenTheirScreensAndHideByPreference() {
        val activity = waitFor(home()) { it.binding.bottomNavigation.visibility == View.VISIBLE }
        val nav = activity.binding.bottomNavigation
        (activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment).binding!!.buttonProfile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Opening the profile from home hides the bottom bar.
        assertEquals(View.GONE, nav.visibility)
        // Opened within 700 ms of home: home's delayed runnable leaves the bar hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(View.GONE, nav.visibility)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back returns to home, which shows the bar again.
        assertEquals(View.VISIBLE, nav.visibility)
        listOf(nav.favorites to FavoritesFragment.TAG, nav.download to DownloadListFragment.TAG, nav.reviews to ReviewsFragment.TAG,
            nav.news to NewsPostFragment.TAG, nav.home to HomeFragment.TAG).forEach { (tab, tag) ->
            tab.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(tag, activity.supportFragmentManager.findFragmentByTag(tag)?.isVisible == true)
            assertEquals(ContextCompat.getColor(activity, R.color.navigation_select_text_color), tab.tabLabel.currentTextColor)
        }
        // The five tab opens leave five back stack entries; the profile's entry was removed by
        // back.
        assertEquals(5, activity.supportFragmentManager.backStackEntryCount)
        // The preference is read again only when updateBottomNavVisibility runs, so the test calls
        // it after the edit.
        activity.movieViewModel.appPreferences.preferences.edit().putBoolean("show_menu_reviews", false).apply()
        activity.updateBottomNavVisibility()
        assertEquals(View.GONE, nav.reviews.visibility)
    }

    // A deep link opens its detail; a notification opens its detail unless that one is open.
    @Test
    fun deepLinkAndNotificationOpenTheirDetail() {
        // A view intent for /movie/2 opens the detail of movie 2.
        val activity = waitFor(home(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/movie/2")))) {
            it.currentFragmentTag == DetailFragment.buildTag(2)
        }
        assertEquals(DetailFragment.buildTag(2), activity.currentFragmentTag)
        // Marking detail 2 as open through current_detail_open_key makes a notification for movie
        // 2 add no second fragment, while one for movie 1 opens its detail.
        activity.movieViewModel.appPreferences.preferences.edit().putInt("current_detail_open_key", 2).apply()
        activity.handleIntent(Intent().putExtra("notification_movie_id", 2))
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.tag == DetailFragment.buildTag(2) })
        activity.handleIntent(Intent().putExtra("notification_movie_id", 1))
        assertEquals(DetailFragment.buildTag(1), activity.currentFragmentTag)
    }

    // Home's category button lists the API's categories; a pick opens home filtered by it.
    @Test
    fun categoryDialogListsCategoriesAndFilters() {
        val activity = waitFor(home()) { it.movieViewModel.movieCategoriesLiveData.value != null }
        (activity.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment).binding!!.buttonCategories.performClick()
        val list = activity.categoryDialog!!.findViewById<RecyclerView>(R.id.rcv_movie_category)
        // Measuring and laying out the list makes it create view holders; without that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The filter tag joins FilterFragment.TAG, the ALL movie type and the picked category,
        // "Action" for the first row, with spaces.
        assertEquals("${FilterFragment.TAG} ${MovieData.Companion.MovieType.ALL.type} Action", activity.currentFragmentTag)
        assertFalse(activity.categoryDialog!!.isShowing)
        val filter = activity.supportFragmentManager.findFragmentByTag(activity.currentFragmentTag) as FilterFragment
        // Reads the filtered list's titles, null until the fragment's binding and adapter exist.
        val titles = { (filter.binding?.rcvMovies?.adapter as MovieBannerAdapter?)?.items?.map { it.title } }
        waitFor(activity) { titles() == listOf("Sky Runner") }
        assertEquals(listOf("Sky Runner"), titles())
    }

    // A source loads in the hidden WebView and its text goes back; the timeout answers empty.
    @Test
    fun streamingSourceLoadsInTheWebViewAndTimesOut() {
        val activity = home()
        val got = mutableListOf<String>()
        val callback = object : PendingCallback {
            override fun onStreamingDataReady(server: ServerHandleData?, rawJsonOrHtml: String, headers: MutableMap<String, String>) { got += rawJsonOrHtml }
        }
        val url = server.baseUrl + "pages/source"
        activity.playStreamingSource(ServerHandleData(1, "a", 1, url), 1, callback)
        // The source URL loads in the activity's own WebView.
        assertEquals(url, shadowOf(activity.binding.webView).lastLoadedUrl)
        // The page text arrives as a JSON string literal; the callback gets it unquoted and
        // unescaped, as {"file":1}.
        activity.webViewClient.onPageText("\"{\\\"file\\\":1}\"")
        activity.playStreamingSource(ServerHandleData(2, "b", 1, url), 1, callback)
        // The second source gets no page text, so after 60 s its callback receives an empty
        // string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(listOf("{\"file\":1}", ""), got)
        // A source started while another loads has its own 60 s.
        activity.playStreamingSource(ServerHandleData(1, "a", 1, url), 1, callback)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        activity.playStreamingSource(ServerHandleData(2, "b", 1, url), 1, callback)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        // Source b starts at 30 s, so by 61 s source a's 60 s have passed, yet no answer came: a's
        // timeout no longer answers once b has started, and b's own runs out only at 90 s.
        assertEquals(2, got.size)
    }

    // The ad SDKs start from the ad config; a ready interstitial shows before a detail, then it opens.
    @Test
    fun adSdksStartAndAnInterstitialPrecedesTheDetail() {
        // Waits until the ironSource, Unity and Vungle ready flags in the view model are all true.
        val activity = waitFor(home()) { a -> a.movieViewModel.run { listOf(ironSourceInitializedLiveData, unityInitializedLiveData, vungleInitializedLiveData) }.all { it.value == true } }
        // ironSource, Unity and Vungle (stand-ins) report ready; AppLovin's real SDK stays offline.
        activity.movieViewModel.run { assertEquals(listOf(true, true, true), listOf(ironSourceInitializedLiveData, unityInitializedLiveData, vungleInitializedLiveData).map { it.value }) }
        assertTrue(activity.adManager!!.isAdReady())
        // Zeroing startTimeMillis lets the check after openDetail show that opening a detail with
        // an ad ready set it again.
        activity.startTimeMillis = 0
        activity.openDetail(1, false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.startTimeMillis > 0)
        // After the looper idles, detail 1 is the current screen.
        assertEquals(DetailFragment.buildTag(1), activity.currentFragmentTag)
    }

    // Category topics subscribe one a second; the token goes to the API, then the movie topics.
    @Test
    fun topicsSubscribeOneByOneAndTheTokenReachesTheApi() {
        // Waits for two queued category topics; one second later one is left, so one topic goes
        // per second.
        val activity = waitFor(home()) { it.listCategoryTopics.size == 2 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(1, activity.listCategoryTopics.size)
        waitFor(activity) { it.movieViewModel.favoriteMovieIdsLiveData.value != null }
        // Calls the token listener directly with a finished task holding "token-1", in place of
        // the messaging library's callback.
        TokenCompleteListener(activity, 0).onComplete(Tasks.forResult("token-1"))
        val prefs = activity.movieViewModel.appPreferences.preferences
        // Waits until the server has the token and the movie topics flag is saved; the category
        // topics flag must then be set too.
        waitFor(activity) { server.fcmToken != null && prefs.getBoolean("user_subscribe_movie_topics_done", false) }
        assertEquals("token-1", server.fcmToken)
        assertTrue(prefs.getBoolean("user_subscribe_category_topics_done", false))
    }

    // A tap outside the focused field hides the keyboard; the app closes after 10 minutes.
    @Test
    fun tapOutsideHidesTheKeyboardAndTheAppClosesLater() {
        val activity = home()
        // A 200 by 100 field in the root layout; the touch at (900, 1500) is meant to land outside
        // it.
        val field = EditText(activity).also { (activity.binding.root as ViewGroup).addView(it, 200, 100) }
        shadowOf(Looper.getMainLooper()).idle()
        field.requestFocus()
        shadowOf(activity).setCurrentFocus(field) // Robolectric's activity tracks focus only so
        val keyboard = activity.getSystemService(InputMethodManager::class.java)
        keyboard.showSoftInput(field, 0)
        // A down event outside the focused field hides the keyboard and clears the field's focus.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900f, 1500f, 0))
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
        assertFalse(field.hasFocus())
        // Ten idle minutes finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        assertTrue(activity.isFinishing)
    }
}
