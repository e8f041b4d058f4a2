// Stand-in for the SafeDK SDK's logger (not published): logs nothing.
package com.safedk.android.utils

object Logger {
    @JvmStatic fun d(message: String) {}
}
