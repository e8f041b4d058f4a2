// Stand-in for the Vungle (Liftoff) ads SDK (not served on Maven Central): initialisation succeeds at once.
package com.vungle.ads

import android.content.Context

object VungleAds {
    @JvmStatic
    fun init(context: Context, appId: String, callback: InitializationListener) {
        callback.onSuccess()
    }
}
