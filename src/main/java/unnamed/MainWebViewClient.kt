package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belvenex.mainapp.main.MainActivity
import org.json.JSONTokener

/**
 * The hidden WebView's client: keeps the headers of the source's request and, once the page has
 * loaded, its text (JSON or HTML), then hands both back through finishStreamingSourceLoading.
 */
class MainWebViewClient(private val activity: MainActivity) : WebViewClient() {
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        if (request.url.toString() == activity.pendingServer?.url) {
            activity.headerMap.putAll(request.requestHeaders)
        }
        return null
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (activity.pendingCallback == null) return
        view.evaluateJavascript("document.documentElement.innerText.trim().startsWith('{') ? document.documentElement.innerText : document.documentElement.outerHTML") { result ->
            onPageText(result)
        }
    }

    /** The page text as evaluateJavascript returns it: a JSON-quoted string. */
    fun onPageText(result: String?) {
        activity.rawJsonOrHtml = (result?.let { JSONTokener(it).nextValue() } as? String).orEmpty()
        activity.finishStreamingSourceLoading()
    }
}
