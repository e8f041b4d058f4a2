/*
 * Builds a title bar by inflating a header layout, wiring its search, menu and back buttons to
 * click handlers, and applying the title and button visibility from XML attributes. Every
 * constructor calls setup, which does all of this work. Afterwards the public setters change the
 * title, toggle each button, or store a listener in its public field. The inflated header is not
 * added to this layout inside setup. Instead a HeaderLayoutRunnable is posted with this view and
 * fill-parent layout params, so that work runs later from the message queue, after construction
 * returns.
 */
package com.belvenex.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.belvenex.R
import unnamed.HeaderClickListener
import unnamed.HeaderLayoutRunnable
import unnamed.OnBackClickListener
import unnamed.OnMenuClickListener
import unnamed.OnSearchClickListener
import unnamed.setGone

class WiWiHeaderLayout : RelativeLayout {
    var headerView: View? = null
    var searchClickListener: OnSearchClickListener? = null
    var menuClickListener: OnMenuClickListener? = null
    var backClickListener: OnBackClickListener? = null
    private var headerTitle: TextView? = null
    private var searchButton: RelativeLayout? = null
    private var menuButton: RelativeLayout? = null
    private var backButton: ImageView? = null

    /**
     * Without an AttributeSet, setup skips the styled-attribute block, so the title and buttons
     * keep whatever the inflated layout defines.
     */
    constructor(context: Context) : super(context) {
        setup(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        // Inflating with a null root returns a detached view, so nothing appears inside this
        // layout until later code adds it.
        headerView = inflater.inflate(R.layout.wiwi_header_layout, null)
        headerView?.findViewById<ImageView>(R.id.background)

        searchButton = headerView?.findViewById(R.id.btn_search)
        // Each button gets its own HeaderClickListener, and the only difference between them is
        // the int passed with this view: 0 for search, 1 for menu, 2 for back.
        searchButton?.setOnClickListener(HeaderClickListener(this, 0))

        menuButton = headerView?.findViewById(R.id.btn_menu)
        menuButton?.setOnClickListener(HeaderClickListener(this, 1))

        backButton = headerView?.findViewById(R.id.btn_back)
        backButton?.setOnClickListener(HeaderClickListener(this, 2))

        headerTitle = headerView?.findViewById(R.id.header_title)
        if (attrs != null) {
            // DEFAULT_FLAGS (0) is passed as both the default style attribute and the default
            // style resource, so only the XML attributes and the theme supply values.
            val attrsArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.WiWiHeaderLayout,
                DEFAULT_FLAGS,
                DEFAULT_FLAGS
            )

            val headerTitleAttr = attrsArray.getString(R.styleable.WiWiHeaderLayout_wiwiTitle)
            // A missing wiwiTitle yields null, which is shown as an empty title.
            headerTitle?.text = headerTitleAttr ?: ""
            // Search and menu default to shown, back to hidden.
            val showSearchBtnAttr = attrsArray.getBoolean(R.styleable.WiWiHeaderLayout_wiwiSearchVisible, true)
            // setGone receives the inverse of the flag, so a true attribute keeps the button
            // shown.
            searchButton?.setGone(!showSearchBtnAttr)
            val showMenuBtnAttr = attrsArray.getBoolean(R.styleable.WiWiHeaderLayout_wiwiMenuVisible, true)
            menuButton?.setGone(!showMenuBtnAttr)
            val showBackBtnAttr = attrsArray.getBoolean(R.styleable.WiWiHeaderLayout_wiwiBackVisible, false)
            backButton?.setGone(!showBackBtnAttr)
            // Recycled only after the last read, because the TypedArray must not be used after
            // this call.
            attrsArray.recycle()
        }

        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        post(HeaderLayoutRunnable(13, this, lp))
    }

    fun setHeaderTitle(title: String) {
        headerTitle?.text = title
    }

    fun setSearchButtonVisibility(visibility: Boolean) {
        searchButton?.setGone(!visibility)
    }

    fun setMenuButtonVisibility(visibility: Boolean) {
        menuButton?.setGone(!visibility)
    }

    fun setBackButtonVisibility(visibility: Boolean) {
        backButton?.setGone(!visibility)
    }

    /**
     * Only stores the listener in the public field; no code in this class calls it.
     */
    fun setOnSearchClickListener(listener: OnSearchClickListener) {
        searchClickListener = listener
    }

    fun setOnMenuClickListener(listener: OnMenuClickListener) {
        menuClickListener = listener
    }

    fun setOnBackClickListener(listener: OnBackClickListener) {
        backClickListener = listener
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
