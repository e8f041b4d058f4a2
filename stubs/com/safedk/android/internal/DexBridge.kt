// Stand-in for the SafeDK SDK's application hook (not published): does nothing.
package com.safedk.android.internal

import android.app.Application

object DexBridge {
    @JvmStatic fun appClassOnCreateBefore(application: Application) {}
}
