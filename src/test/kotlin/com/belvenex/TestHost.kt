package com.belvenex

import android.content.Context
import android.os.Looper
import com.belvenex.stub.ApiStubServer
import org.robolectric.Shadows.shadowOf
import unnamed.PreferencesManager

/** The stand-in API server, with the app's base URL setting pointed at it. */
fun startStubServer(app: Context, seed: String = app.assets.open("api_seed.json").reader().readText()): ApiStubServer =
    ApiStubServer(seed).start().also { PreferencesManager(app).apiBaseUrl = it.baseUrl }

/** Runs the main looper until done() holds (15 s at most, for a busy machine), then once more. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
