// Stand-in for SafeDK's runtime logger (SafeDK instrumentation, not a published artifact): logs nothing.
package com.safedk.android.utils

object Logger {
    @JvmStatic
    fun d(message: String) {}
}
