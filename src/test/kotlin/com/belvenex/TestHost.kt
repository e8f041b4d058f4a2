package com.belvenex

import android.content.Context
import android.os.Looper
import com.belvenex.stub.ApiStubServer
import org.robolectric.Shadows.shadowOf
import unnamed.PreferencesManager

/** The stand-in API server, with the app's base URL setting pointed at it. */
fun startStubServer(app: Context, seed: String = app.assets.open("api_seed.json").reader().readText()): ApiStubServer =
    ApiStubServer(seed).start().also { PreferencesManager(app).apiBaseUrl = it.baseUrl }

/** Runs the main looper until done() holds (15 s at most, for a busy machine), then once more; a step moves the
 *  clock on by that many milliseconds each time (the player's thread waits on it). */
fun idleUntil(stepMs: Long = 0, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMs))
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
