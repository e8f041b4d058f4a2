/*
 * Shows a web page in a bottom sheet with buttons to close it, go back, go forward and reload, and
 * a line showing the address. The page address must be put in `url` before the view is created,
 * because onViewCreated reads it once: for the address text, for the web client and for the first
 * load. The view binding lasts from onCreateView until onDestroyView, and isShowing is set to
 * false when the sheet is dismissed.
 */
package com.belvenex.mainapp.main.bottomsheet

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.BrowserSheetClickListener
import unnamed.LayoutBrowserBottomSheetBinding
import unnamed.PlayerWebClient

/** A page in a sheet: back, forward, refresh, open outside and close. */
class BrowserBottomSheet : BottomSheetDialogFragment() {
    var binding: LayoutBrowserBottomSheetBinding? = null
    /**
     * Nullable flag; this class only ever sets it back to false, in onDismiss, and never sets it
     * to true.
     */
    var isShowing: Boolean? = false
    var url: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutBrowserBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            btnClose.setOnClickListener(BrowserSheetClickListener(this@BrowserBottomSheet, 0))
            // A tap on the address opens the page outside the app.
            tvUrl.text = url
            tvUrl.setOnClickListener(BrowserSheetClickListener(this@BrowserBottomSheet, 1))
            btnBack.setOnClickListener(BrowserSheetClickListener(this@BrowserBottomSheet, 2))
            btnForward.setOnClickListener(BrowserSheetClickListener(this@BrowserBottomSheet, 3))
            btnRefresh.setOnClickListener { webView.reload() }
            // JavaScript is turned on before the client is attached and the page is loaded, so
            // scripts run on the very first load.
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = PlayerWebClient(this@BrowserBottomSheet, url)
            webView.loadUrl(url)
        }
    }

    /** A link that leaves the sheet's page opens outside the app. */
    fun openUrl(url: String) {
        // The NEW_TASK flag starts the viewer as a task of its own; the start goes through the
        // listener's static helper, with this sheet passed in.
        BrowserSheetClickListener.startFragmentActivity(this, Intent(Intent.ACTION_VIEW, Uri.parse(url)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
