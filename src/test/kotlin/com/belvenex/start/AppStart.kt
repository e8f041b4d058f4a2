package com.belvenex.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belvenex.mainapp.application.MainApplication
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.stub.ApiStubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.PreferencesManager
import java.io.File

/**
 * The README's start (not part of the test run): Robolectric hosts the app. It starts the stand-in
 * API server, launches MainApplication and MainActivity with the intent given by -Dstart.link=<url>
 * (a deep link) or -Dstart.movieId=<id> (a notification's movie), lets the main looper run, then
 * prints the screen that shows with its texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The host's part of a device start: the manifest providers that Robolectric doesn't run.
        androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        // On the port the page settings' defaults (dmca_url, privacy_policy_url) name, so those pages load.
        val server = ApiStubServer(app.assets.open("api_seed.json").reader().readText()).start(8089)
        PreferencesManager(app).apiBaseUrl = server.baseUrl
        val intent = Intent(app, MainActivity::class.java)
        System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        System.getProperty("start.movieId")?.takeIf { it.isNotBlank() }?.let {
            intent.putExtra("notification_movie_id", it.toInt())
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + (System.getProperty("start.seconds")?.toLongOrNull() ?: 4) * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val screen = activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }
        println("Screen: ${screen?.javaClass?.simpleName ?: activity.javaClass.simpleName}")
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png") ?: "target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${png.absolutePath}")
        server.shutdown()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
