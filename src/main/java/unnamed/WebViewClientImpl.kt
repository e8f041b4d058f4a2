package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The page screens' WebViewClient: mode 0 keeps every link inside the WebView. */
class WebViewClientImpl(private val mode: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = when (mode) {
        0 -> false
        else -> super.shouldOverrideUrlLoading(view, request)
    }
}
