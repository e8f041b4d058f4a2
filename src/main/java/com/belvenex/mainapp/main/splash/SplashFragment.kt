/*
 * Shows the start screen, then asks MainActivity to show home 1500 ms after the view is created.
 * The pending call is removed when the view is destroyed, so it does not run for a view that is
 * gone.
 */
package com.belvenex.mainapp.main.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.FragmentSplashBinding

/** The start screen; home replaces it after a short while. */
class SplashFragment : BaseFragment() {
    /**
     * Kept in a field so the same instance can be removed later. The as? cast yields null for any
     * other host, and then nothing runs.
     */
    private val showHome = Runnable { (activity as? MainActivity)?.showHomeFragment() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSplashBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.postDelayed(showHome, SPLASH_DURATION_MS)
    }

    override fun onDestroyView() {
        // Removed before super, while view is still non-null.
        view?.removeCallbacks(showHome)
        super.onDestroyView()
    }

    companion object {
        const val TAG = "SplashFragment"
        const val SPLASH_DURATION_MS = 1500L
    }
}
