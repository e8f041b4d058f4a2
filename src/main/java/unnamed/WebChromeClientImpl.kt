/*
 * Copies a loaded page's title into the header of a DMCAFragment or PrivacyPolicyFragment owner
 * when built with mode 2; other modes and owners ignore titles.
 */
package unnamed

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.belvenex.mainapp.main.dmca.DMCAFragment
import com.belvenex.mainapp.main.privacypolicy.PrivacyPolicyFragment

/** The page screens' WebChromeClient: mode 2 shows the loaded page's title under the screen's own. */
class WebChromeClientImpl(private val owner: Any, private val mode: Int) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        when (mode) {
            2 -> {
                // A blank title, or one the current URL contains, keeps the header as it is.
                if (title.isNullOrBlank() || view?.url?.contains(title) == true) return
                when (owner) {
                    is DMCAFragment -> owner.binding?.tvTitle?.text = title
                    is PrivacyPolicyFragment -> owner.binding?.tvTitle?.text = title
                }
            }
        }
    }
}
