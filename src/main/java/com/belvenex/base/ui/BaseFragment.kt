package com.belvenex.base.ui

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    /**
     * Returns false by default; a screen overrides this to return true when the bottom navigation
     * should be hidden.
     */
    open fun shouldHideBottomNavigation(): Boolean = false
}
