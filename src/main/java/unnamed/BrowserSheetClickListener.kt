/*
 * Handles clicks for a browser bottom sheet, with one listener per button and the action code
 * fixed at construction. Code 0 dismisses the sheet, 1 opens the sheet's url in an outside viewer,
 * 2 steps the web view back, and any other value steps it forward.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.fragment.app.Fragment

import com.belvenex.mainapp.main.bottomsheet.BrowserBottomSheet
import com.safedk.android.utils.Logger

class BrowserSheetClickListener(val sheet: BrowserBottomSheet, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                sheet.dismiss()
            }

            1 -> {
                // A blank url is skipped, so it never reaches Uri.parse.
                if (sheet.url.isNotBlank()) {
                    val uri = Uri.parse(sheet.url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startFragmentActivity(sheet, intent)
                }
            }

            2 -> {
                // binding and webView may be null; == true treats null as false, so nothing
                // happens.
                if (sheet.binding?.webView?.canGoBack() == true) {
                    sheet.binding?.webView?.goBack()
                }
            }

            else -> {
                if (sheet.binding?.webView?.canGoForward() == true) {
                    sheet.binding?.webView?.goForward()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            // The log line is written before this check, so a null intent is still logged but
            // never started.
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
