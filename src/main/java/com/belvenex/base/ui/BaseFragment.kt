package com.belvenex.base.ui

import androidx.fragment.app.Fragment
import com.belvenex.mainapp.main.MainActivity

open class BaseFragment : Fragment() {
    /**
     * Returns false by default; a screen overrides this to return true when it consumes the back
     * press.
     */
    open fun handleBackPressed(): Boolean = false

    /** A screen shown again (back) is the current one again, as DownloadListFragment marks itself. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) (activity as? MainActivity)?.currentFragmentTag = tag
    }
}
