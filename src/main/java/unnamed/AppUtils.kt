package unnamed

import android.content.Context
import android.provider.Settings
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * Small view and text helpers for MainActivity.
 */
object AppUtils {
    /** true hides the view (GONE), false shows it; the same as the setGone extension. */
    @JvmStatic
    fun setGone(view: View, gone: Boolean) = view.setGone(gone)

    /** Turns the server's HTML markup into styled text. */
    @JvmStatic
    fun toSpanned(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** The device id sent with the user-info request: the Android id, or "" when there is none. */
    @JvmStatic
    fun getDeviceInfo(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** RxJava's null check: a null value throws NullPointerException with the message. */
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T? = ReactionEntity.requireNonNull(value, message)
}
