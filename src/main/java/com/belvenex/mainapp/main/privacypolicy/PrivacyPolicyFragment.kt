/*
 * Shows the privacy policy in a WebView with JavaScript enabled, loading the URL stored in the
 * preferences of the activity's movie view model. The bottom bar is hidden while this screen is
 * open, and the back button gets the same DismissClickListener setup as the other detail screens.
 */
package com.belvenex.mainapp.main.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.R
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.DismissClickListener
import unnamed.FragmentPrivacyPolicyBinding
import unnamed.WebChromeClientImpl
import unnamed.WebViewClientImpl

/** The privacy policy page, in a WebView (the same layout as the DMCA page). */
class PrivacyPolicyFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentPrivacyPolicyBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).also {
            mainActivity = it
            it.setBottomNavGone(true)
        }
        binding?.tvTitle?.text = getString(R.string.privacy_policy_title)
        binding?.btnBack?.setOnClickListener(DismissClickListener(this, 9))
        // JavaScript is enabled before the URL is loaded so the page's scripts run from the first
        // load.
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.webViewClient = WebViewClientImpl(0)
        binding?.webView?.webChromeClient = WebChromeClientImpl(this, 2)
        // If the activity, view model, preferences or URL is null, an empty string is loaded
        // instead.
        binding?.webView?.loadUrl(mainActivity?.movieViewModel?.appPreferences?.privacyPolicyUrl ?: "")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = PrivacyPolicyFragment::class.java.name
    }
}
