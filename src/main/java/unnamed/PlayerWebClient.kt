/*
 * Drives page-load UI and link handling for web views in two modes: mode 0 serves a WebOwner with
 * a progress bar, and mode 1 serves an iframe player activity, swapping a loading view for the
 * video web view. The owner is stored untyped and cast in each callback according to mode.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belvenex.mainapp.main.ifameplayer.IframePlayerActivity

/**
 * Private, so only the two public constructors can pair a mode with the owner type that the
 * callbacks' casts expect.
 */
class PlayerWebClient private constructor(
    mode: Int,
    url: String,
    owner: Any
) : WebViewClient() {

    private val mode: Int = mode
    private val targetUrl: String
    private val owner: Any

    init {
        this.targetUrl = url
        this.owner = owner
    }

    constructor(owner: WebOwner, targetUrl: String) : this(0, targetUrl, owner)

    constructor(targetUrl: String, owner: IframePlayerActivity) : this(1, targetUrl, owner)

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (mode == 0) {
            val owner = this.owner as WebOwner
            owner.binding?.progressBar?.hide()
        } else {
            val owner = this.owner as IframePlayerActivity
            val controller = owner.binding
            controller.loadingVideo.hide()
            controller.webviewVideo.show()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (mode == 0) {
            val owner = this.owner as WebOwner
            owner.binding?.progressBar?.show()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        if (mode == 0) {
            // A plain prefix test: any URL whose text begins with targetUrl stays in the WebView.
            if (url.startsWith(targetUrl)) {
                return false
            }
            // Links outside the target URL are handed to the owner
            val owner = this.owner as WebOwner
            owner.openUrl(url)
            return true
        }

        IframePlayerActivity.tag()
        val uri1 = Uri.parse(targetUrl)
        val uri2 = Uri.parse(url)
        val host2 = uri2?.host
        val host1 = uri1?.host

        // Only pages on the same host as the target URL load in the WebView
        if (host2 != null && host2 == host1) {
            return false
        }

        return true
    }
}
