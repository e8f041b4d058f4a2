/*
 * Shows a web page in a full-screen fragment. The view binding is created in onCreateView and
 * dropped in onDestroyView, so every access to it is null-safe. onViewCreated hides the host's
 * bottom navigation, sets the title and back button, enables JavaScript and DOM storage, installs
 * the WebView clients and loads a URL read from the activity's view-model preferences.
 */
package com.belvenex.mainapp.main.dmca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.R
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.DismissClickListener
import unnamed.LazyInitializer
import unnamed.FragmentPrivacyPolicyBinding
import unnamed.WebChromeClientImpl
import unnamed.WebViewClientImpl

class DMCAFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentPrivacyPolicyBinding? = null
    val viewModelLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, LazyInitializer(this, 3))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).also {
            mainActivity = it
            it.setBottomNavGone(true)
        }
        binding?.tvTitle?.text = getString(R.string.dmca_title)
        binding?.btnBack?.setOnClickListener(DismissClickListener(this, 9))
        binding?.webView?.settings?.apply {
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            builtInZoomControls = false
        }
        binding?.webView?.webViewClient = WebViewClientImpl(0)
        binding?.webView?.webChromeClient = WebChromeClientImpl(this, 2)
        // If the activity, view model, preferences or URL is null, an empty string is loaded
        // instead.
        binding?.webView?.loadUrl(mainActivity?.movieViewModel?.appPreferences?.dmcaUrl ?: "")
    }

    companion object {
        val TAG = DMCAFragment::class.java.name
    }
}
