package com.belvenex.mainapp.main

import android.os.Looper
import android.widget.TextView
import com.belvenex.R
import androidx.test.core.app.ApplicationProvider
import com.belvenex.mainapp.application.MainApplication
import com.belvenex.mainapp.main.download.DownloadListFragment
import com.belvenex.mainapp.main.splash.SplashFragment
import com.belvenex.stub.ApiStubServer
import org.junit.After
import org.junit.Assert.assertEquals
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
        server = ApiStubServer(app.assets.open("api_seed.json").reader().readText()).start()
        PreferencesManager(app).apiBaseUrl = server.baseUrl
    }

    @After
    fun tearDown() = server.shutdown()

    private fun waitFor(activity: MainActivity, until: (MainActivity) -> Boolean): MainActivity {
        val end = System.currentTimeMillis() + 5000
        while (!until(activity) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return activity
    }

    private fun dialogText(activity: MainActivity, id: Int) =
        activity.errorDialog?.findViewById<TextView>(id)?.text?.toString()

    // J1, J5: the start shows the splash first; the start-up loads bring the API's notice dialog.
    @Test
    fun startShowsSplashThenTheNotice() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(SplashFragment.TAG, activity.currentFragmentTag)
        waitFor(activity) { it.errorDialog?.isShowing == true }
        assertEquals("Welcome", dialogText(activity, R.id.tv_title))
        assertEquals("New episodes every week", dialogText(activity, R.id.tv_message))
    }

    // J5: a 526 answer gives the force-update dialog.
    @Test
    fun forceUpdateAnswerShowsItsDialog() {
        server.forceUpdateUrl = "http://127.0.0.1/update"
        val activity = waitFor(Robolectric.buildActivity(MainActivity::class.java).setup().get()) {
            dialogText(it, R.id.tv_title) == it.getString(R.string.force_update_title)
        }
        assertTrue(activity.errorDialog?.isShowing == true)
        assertEquals(activity.getString(R.string.force_update_title), dialogText(activity, R.id.tv_title))
    }

    // J3: a tab opens its screen by tag and marks the tab; back returns to the screen before.
    @Test
    fun downloadTabOpensDownloadsByTag() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navigateToFragment(DownloadListFragment.TAG, DownloadListFragment())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DownloadListFragment.TAG, activity.currentFragmentTag)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(DownloadListFragment.TAG)?.isVisible == true)
    }
}
