/*
 * Checks the downloads list under Robolectric: the permission it asks for, reading videos from
 * MediaStore, search and sort, and opening the player. setUp starts a test WorkManager and the
 * server, and tearDown shuts the server down. Each test builds MainActivity, navigates to a new
 * DownloadListFragment and idles the main looper so the fragment's view exists. Only then are the
 * fragment's members used directly.
 */
package com.belvenex.mainapp.main.download

import com.belvenex.startStubServer
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.belvenex.mainapp.application.MainApplication
import com.belvenex.mainapp.main.MainActivity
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
import org.robolectric.shadows.ShadowContentResolver
import unnamed.DownloadedVideo
import unnamed.PreferencesManager
import unnamed.SortOption
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DownloadListFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private lateinit var server: ApiStubServer

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        server = startStubServer(app)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds a video of size 10 with a content URI made from the id. The date string is what the
     * default newest-first order sorts on.
     */
    private fun video(id: Long, name: String, date: String) = DownloadedVideo(id, name, 10L, Uri.parse("content://media/$id"), date)

    /**
     * Names in the order the adapter currently holds them.
     */
    private fun shown(fragment: DownloadListFragment) = fragment.adapter!!.videoData.map { it.name }

    // The storage permission asked for is one the manifest declares (a device refuses others
    // without asking); the listed videos, newest first by default; search by name keeps the sort;
    // A->Z and Z->A from the sort sheet's listener.
    @Test
    fun searchAndSortTheListedVideos() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = DownloadListFragment()
        activity.navigateToFragment(DownloadListFragment.TAG, fragment)
        // One simulated second lets the fragment's start-up work run, including its permission
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        // GET_PERMISSIONS returns the permissions the manifest declares, and every permission
        // asked for must be among them.
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertTrue(asked.toString(), asked.isNotEmpty() && declared.containsAll(asked))
        // MediaStore's videos are listed with their size, one over 2 GB too.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            // MatrixCursor uses the projection the fragment asked for, so the row's values must
            // line up with that column order.
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
                MatrixCursor(projection).apply { addRow(arrayOf(7L, "/v/big.mp4", "big.mp4", 3_000_000_000L, "video/mp4", "5")) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        fragment.loadVideos()
        assertEquals(listOf(3_000_000_000L), fragment.videoList.map { it.size })
        // Replacing videoList skips MediaStore. The dates 100, 300 and 200 give the default order
        // Alpha, gamma, beta.
        fragment.videoList = mutableListOf(video(1, "beta.mp4", "100"), video(2, "Alpha.mp4", "300"), video(3, "gamma.mkv", "200"))
        // Setting the search text, even to empty, runs the filter again over the new list.
        fragment.binding!!.edtSearch.setText("")
        assertEquals(listOf("Alpha.mp4", "gamma.mkv", "beta.mp4"), shown(fragment))
        // The search ignores case: MP4 keeps the two .mp4 names, drops gamma.mkv and keeps the
        // newest-first order.
        fragment.binding!!.edtSearch.setText("MP4")
        assertEquals(listOf("Alpha.mp4", "beta.mp4"), shown(fragment))
        // Sort picks go through filterListener, as the sort sheet calls it, and apply to the
        // filtered list.
        fragment.filterListener.onFilterSelected(SortOption("Z->A"))
        assertEquals(listOf("beta.mp4", "Alpha.mp4"), shown(fragment))
        assertEquals("Z->A", fragment.binding!!.tvSortCondition.text.toString())
        fragment.filterListener.onFilterSelected(SortOption("A->Z"))
        assertEquals(listOf("Alpha.mp4", "beta.mp4"), shown(fragment))
    }

    // A listed video plays in the player with its URL and name.
    @Test
    fun listedVideoOpensThePlayer() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fragment = DownloadListFragment()
        controller.get().navigateToFragment(DownloadListFragment.TAG, fragment)
        shadowOf(Looper.getMainLooper()).idle()
        // openPlayer reads selectedVideo, so it is set first.
        fragment.selectedVideo = video(5, "clip.mp4", "1")
        fragment.openPlayer()
        val started = shadowOf(controller.get()).nextStartedActivity
        // The extras carry the video's content URI as a string, and its name.
        assertEquals("content://media/5", started.getStringExtra("key_movie_url"))
        assertEquals("clip.mp4", started.getStringExtra("key_movie_name"))
    }
}
