/*
 * Drives the movie detail screen, its streaming source sheet, both player activities, the Cast
 * options and the browser sheet under Robolectric, against the server that startStubServer
 * launches. For each test, setUp starts a test WorkManager and that server, saves user id 1, then
 * builds MainActivity. tearDown shuts the server down. Tests act by clicking views or by binding
 * view holders by hand. They then wait through until, which idles the main looper with idleUntil
 * and checks the condition once more. Results are checked on screen and in the records the server
 * keeps.
 */
package com.belvenex.mainapp.main.detail

import com.belvenex.startStubServer
import com.belvenex.idleUntil
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.belvenex.R
import com.belvenex.base.api.model.CommentData
import com.belvenex.base.api.model.EpisodeData
import com.belvenex.mainapp.application.MainApplication
import com.belvenex.mainapp.cast.CastOptionsProvider
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.bottomsheet.BrowserBottomSheet
import com.belvenex.mainapp.main.bottomsheet.StreamingSourceBottomSheet
import com.belvenex.mainapp.main.ifameplayer.IframePlayerActivity
import com.belvenex.mainapp.main.player.PlayerActivity
import com.belvenex.mainapp.main.splash.SplashFragment
import com.belvenex.stub.ApiStubServer
import com.google.android.exoplayer2.Player
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.CastQueueFactory
import unnamed.MovieDetailViewModel
import unnamed.PreferencesManager
import unnamed.TextAdapter
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DetailPlaybackTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private lateinit var server: ApiStubServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Initialised before the activity is built, so any work the app enqueues while it starts
        // runs on the test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        server = startStubServer(app)
        // Saved before MainActivity is built, so the screens start as user 1, whose data on the
        // server the tests check against.
        PreferencesManager(app).setUserId(1)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun until(done: () -> Boolean) {
        // idleUntil can return without the condition holding. The assert that follows turns such a
        // timeout into a failure, so the test cannot go on with a false state.
        idleUntil(done = done)
        assertTrue(done())
    }

    /** Movie 2 (120 episodes, history at 60) opened as the program does, loaded. */
    private fun detail(): DetailFragment {
        // Home replaces the splash first, so that it can't replace the detail later.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(SplashFragment.SPLASH_DURATION_MS))
        // The fragment is navigated under the tag built for movie 2, as the program builds it.
        val tag = DetailFragment.buildTag(2)
        val fragment = CastQueueFactory.newDetailFragment(tag, 2, true, false) as DetailFragment
        activity.navigateToFragment(tag, fragment)
        // The detail counts as loaded once the view model holds an episode and the comment list
        // holds exactly one item.
        until { fragment.viewModel().episode != null && fragment.commentAdapter?.itemCount == 1 }
        return fragment
    }

    // Detail, the page of 50 episodes holding the current one and a picked page, suggestions, follow and unfollow kept in Room, vote.
    @Test
    fun detailShowsMovieEpisodePageFollowAndVote() {
        val f = detail()
        val b = f.binding!!
        assertEquals("Laugh Lines", b.tvTitle.text.toString())
        assertEquals(View.GONE, activity.binding.bottomNavigation.visibility)
        @Suppress("UNCHECKED_CAST") val episodes = b.rcvEpisodes.adapter as TextAdapter<EpisodeData>
        // The list shows the page of 50 that holds the current episode: the second page, 51..100.
        until { episodes.items.map { it.episodeNumber } == (51..100).toList() }
        assertEquals("Episode 51", b.tvEpisode.text.toString())
        val pages = b.rcvEpisodePages.adapter as TextAdapter<*>
        // A throwaway view holder is bound to page position 2, the third page. Its label, 101-120,
        // is short because the movie has 120 episodes.
        val lastPage = pages.createViewHolder(b.rcvEpisodePages, 0).also { pages.bindViewHolder(it, 2) }.itemView as TextView
        assertEquals("101-120", lastPage.text.toString())
        lastPage.performClick()
        until { episodes.items.map { it.episodeNumber } == (101..120).toList() }
        until { (b.rcvSuggestions.adapter as TextAdapter<*>).itemCount == 2 }
        // Three clicks go following, not following, following. Each click waits for its label
        // before the next one.
        for (label in listOf(R.string.detail_following, R.string.detail_follow, R.string.detail_following)) {
            b.btnFollow.performClick()
            until { b.btnFollow.text == app.getString(label) }
        }
        // A fresh view model on the same repository and local store reads the follow state back,
        // so it is checked as stored rather than only held in memory.
        val again = MovieDetailViewModel(f.viewModel().movieRepository, f.viewModel().localStore)
        again.fetchMovieDetail(2)
        until { again.followStateLiveData.value == true }
        b.btnVote.performClick()
        // The label is the vote text followed by the new total, formatted with one decimal.
        until { b.btnVote.text.toString() == app.getString(R.string.detail_vote) + " 1.0" }
        // Index 1 of the server's movie records is movie 2, whose stored total is now 1.
        assertEquals(1, server.records("movies")[1].asJsonObject["totalVote"]?.asInt)
    }

    // Comments, a post (following the movie; its topic goes to Firebase, not observable here), like, report, a pushed comment.
    @Test
    fun commentsPostLikeReportAndPush() {
        val f = detail()
        val adapter = f.commentAdapter!!
        f.binding!!.edtComment.setText("Nice one")
        f.binding!!.icon.performClick()
        // Posting also follows the movie, so the wait covers both the new top comment and the
        // follow state.
        until { adapter.comments.firstOrNull()?.userComment == "Nice one" && f.viewModel().followStateLiveData.value == true }
        val holder = adapter.createViewHolder(f.binding!!.rcvComments, 0)
        // Position 1 is the comment the movie already had, now below the new one.
        adapter.bindViewHolder(holder, 1)
        holder.likeButton.performClick()
        holder.reportCommentLayout.performClick()
        // Index 0 of the comment records is that comment. The like brings its totalLike to 3, and
        // the report adds one report record.
        until { server.records("comments")[0].asJsonObject["totalLike"].asInt == 3 && server.records("reports").size() == 1 }
        // The pushed comment arrives as a local broadcast with the action the fragment listens
        // for, and the CommentData under push_comment_data.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(DetailFragment.ACTION_NEW_COMMENT)
            .putExtra("push_comment_data", CommentData(id = 500, userComment = "Pushed")))
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Pushed", adapter.comments.first().userComment)
    }

    // The sheet lists the episode's servers; a pick resolves the raw URL, or decrypts the page the
    // hidden WebView loaded, and opens the player; a web-player server opens the iframe player.
    @Test
    fun sourcePickResolvesTheStreamAndOpensThePlayer() {
        val f = detail()
        // Each expected pair is the started activity's class name and its KEY_MOVIE_URL extra,
        // both built from the server's base URL.
        val stream = PlayerActivity::class.java.name to server.baseUrl.replace("/api/", "/stream/2/51.m3u8")
        // Rows 0 and 1 must both reach PlayerActivity with the same HLS URL. Row 2 must reach
        // IframePlayerActivity with the page URL.
        listOf(stream, stream, IframePlayerActivity::class.java.name to server.baseUrl.replace("/api/", "/pages/player-2-51")).forEachIndexed { row, expected ->
            f.binding!!.btnPlay.performClick()
            val sheet = f.streamingSourceSheet!!
            until { sheet.adapter?.itemCount == 3 && sheet.binding != null }
            val holder = sheet.adapter!!.createViewHolder(sheet.binding!!.rcvStreamingSource, 0)
            sheet.adapter!!.bindViewHolder(holder, row)
            // Clearing the started activities makes the next one found belong to this click, not
            // to an earlier row.
            shadowOf(activity).clearNextStartedActivities()
            holder.itemView.performClick()
            // The hidden WebView loads nothing here: its client gets the page's text as on a device.
            if (row > 0) activity.webViewClient.onPageText(JSONObject.quote(URL(sheet.adapter!!.sources[row].url).readText()))
            var started: Intent? = null
            // (Home, shown first, asks for permissions: those requests are passed over.)
            until { started != null || shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.also { started = it } != null }
            assertEquals(expected, started!!.component?.className to started!!.getStringExtra(PlayerActivity.KEY_MOVIE_URL))
        }
    }

    // The player plays the extras' URL (the stand-in's HLS stream), changes speed, and finishes after the exit confirmation.
    @Test
    fun playerPlaysChangesSpeedAndConfirmsExit() {
        val url = server.baseUrl.replace("/api/", "/stream/2/51.m3u8")
        val player = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(app, PlayerActivity::class.java).putExtra(PlayerActivity.KEY_MOVIE_URL, url)).setup().get()
        // The player's current media item carries the same URL the extra passed in.
        assertEquals(url, player.exoPlayer?.currentMediaItem?.playbackProperties?.uri.toString())
        // The segment loads: the player gets ready (or has played it to the end) with no error.
        idleUntil(20) { player.exoPlayer!!.playerError != null || player.exoPlayer!!.playbackState in listOf(Player.STATE_READY, Player.STATE_ENDED) }
        assertEquals(null, player.exoPlayer!!.playerError)
        assertTrue(player.exoPlayer!!.playbackState in listOf(Player.STATE_READY, Player.STATE_ENDED))
        player.binding.exoPlayer.findViewById<ImageView>(R.id.btn_speed).performClick()
        // Item 4 of the speed dialog's list is expected to set a speed of 1.5.
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 4, 0)
        assertEquals(1.5f, player.exoPlayer!!.playbackParameters.speed)
        // Back shows confirmDialog, and its confirm button finishes the activity.
        player.onBackPressed()
        player.confirmDialog!!.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(player.isFinishing)
    }

    // The web player loads its page.
    @Test
    fun iframePlayerLoadsItsPage() {
        val url = server.baseUrl.replace("/api/", "/pages/player")
        val player = Robolectric.buildActivity(IframePlayerActivity::class.java,
            Intent(app, IframePlayerActivity::class.java).putExtra(PlayerActivity.KEY_MOVIE_URL, url)).setup().get()
        // The shadow WebView records the last URL loaded, which must equal the KEY_MOVIE_URL
        // extra.
        assertEquals(url, shadowOf(player.binding.webviewVideo).lastLoadedUrl)
    }

    // The Cast options carry the receiver app id the start-up config saved.
    @Test
    fun castOptionsUseTheSavedReceiverId() {
        // googleCastAppId is filled in while the app starts up, so the test waits for it before
        // building the options.
        until { PreferencesManager(app).googleCastAppId != null }
        assertEquals("CC1AD845", CastOptionsProvider().getCastOptions(app).receiverApplicationId)
    }

    // The browser sheet's back, forward, refresh, open outside and close.
    @Test
    fun browserSheetNavigatesOpensOutsideAndCloses() {
        // The url is set before show, so the page and the URL label start on it.
        val sheet = BrowserBottomSheet().apply { url = "http://127.0.0.1/a" }
        sheet.show(activity.supportFragmentManager, "browser")
        shadowOf(Looper.getMainLooper()).idle()
        val b = sheet.binding!!
        // Two history entries give the shadow WebView something to go back and forward over.
        listOf("http://127.0.0.1/a", "http://127.0.0.1/b").forEach { shadowOf(b.webView).pushEntryToHistory(it) }
        b.btnBack.performClick()
        // The shadow counts calls, so each button is checked by exactly one call.
        assertEquals(1, shadowOf(b.webView).goBackInvocations)
        b.btnForward.performClick()
        assertEquals(1, shadowOf(b.webView).goForwardInvocations)
        b.btnRefresh.performClick()
        assertEquals(1, shadowOf(b.webView).reloadInvocations)
        // A tap on the URL label starts an ACTION_VIEW intent for the sheet's url.
        b.tvUrl.performClick()
        val outside = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1/a", outside.action to outside.dataString)
        b.btnClose.performClick()
        // The dismissal goes through the main looper, so the looper is idled before isShowing is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.isShowing == false)
    }
}
