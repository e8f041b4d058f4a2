/*
 * Builds a five-tab bottom bar: the layout is inflated into rootView, each NavigationTab found in
 * it gets a click handler, and the inflated tree and the initial HOME highlight are attached in a
 * posted block after construction. A click tells the TabSelectedListener first and then restyles
 * tabs through the private setSelectedTabView, which recolors the new tab, reverts the old one and
 * remembers it in selectedTab. Callers can select in two public ways: the TabPosition overload
 * highlights and notifies, while setSelectedTabViewByPosition only highlights.
 */
package com.belvenex.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.belvenex.R

import unnamed.TabPosition
import unnamed.TabSelectedListener

class BottomNavigation : ConstraintLayout {
    private lateinit var rootView: ConstraintLayout
    lateinit var home: NavigationTab
    lateinit var favorites: NavigationTab
    lateinit var download: NavigationTab
    lateinit var reviews: NavigationTab
    lateinit var news: NavigationTab
    /**
     * Optional; while it is null, clicks and position selections still change the highlight.
     */
    private var tabSelectedListener: TabSelectedListener? = null
    /**
     * Reference to the highlighted tab; null until the first highlight, and compared by identity
     * to skip restyling a tab that is already selected.
     */
    private var selectedTab: NavigationTab? = null

    constructor(context: Context) : super(context) {
        initViews()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initViews()
    }

    fun initViews() {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the layout root's own layout attributes are not applied; the
        // params passed to addView below decide its size.
        rootView = inflater.inflate(R.layout.layout_bottom_navigation, null) as ConstraintLayout
        home = rootView.findViewById(R.id.home)
        home.setOnClickListener {
            // The listener fires before the same-tab check in setSelectedTabView, so tapping the
            // already highlighted tab still reports HOME_TAB again.
            tabSelectedListener?.onTabSelected(TabPosition.HOME_TAB)
            setSelectedTabView(home)
        }
        favorites = rootView.findViewById(R.id.favorites)
        favorites.setOnClickListener {
            tabSelectedListener?.onTabSelected(TabPosition.FAVORITES_TAB)
            setSelectedTabView(favorites)
        }
        download = rootView.findViewById(R.id.download)
        download.setOnClickListener {
            tabSelectedListener?.onTabSelected(TabPosition.DOWNLOAD_TAB)
            setSelectedTabView(download)
        }
        reviews = rootView.findViewById(R.id.reviews)
        reviews.setOnClickListener {
            tabSelectedListener?.onTabSelected(TabPosition.REVIEWS_TAB)
            setSelectedTabView(reviews)
        }

        news = rootView.findViewById(R.id.news_post)
        news.setOnClickListener {
            tabSelectedListener?.onTabSelected(TabPosition.NEWS_POST)
            setSelectedTabView(news)
        }

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Runs only after the constructor has returned, so a highlight set before this block runs
        // is replaced by HOME, and this initial HOME selection never reaches the listener.
        post {
            addView(rootView, params)
            setSelectedTabView(home)
        }
    }

    fun setInReview(inReview : Boolean) {
    }
    fun setOnTabSelected(tabSelectedListener: TabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener
    }

    private fun setSelectedTabView(tab: NavigationTab) {
        if (selectedTab == tab) {
            return
        }
        // selected tab
        tab.tabRoot.setBackgroundColor(
            ContextCompat.getColor(tab.context, R.color.navigation_select_bg_color)
        )
        tab.tabIcon.setColorFilter(
            ContextCompat.getColor(tab.context, R.color.navigation_select_icon_color)
        )
        tab.tabLabel.setTextColor(
            ContextCompat.getColor(tab.context, R.color.navigation_select_text_color)
        )

        // unselected tab
        if (selectedTab != null) {
            // Reverts the previous tab to the unselected colors after the new tab is styled; on
            // the first call there is no previous tab.
            selectedTab!!.tabRoot.setBackgroundColor(
                ContextCompat.getColor(
                    selectedTab!!.context, R.color.navigation_un_select_bg_color
                )
            )
            selectedTab!!.tabIcon.setColorFilter(
                ContextCompat.getColor(
                    selectedTab!!.context, R.color.navigation_un_select_icon_color
                )
            )
            selectedTab!!.tabLabel.setTextColor(
                ContextCompat.getColor(
                    selectedTab!!.context, R.color.navigation_un_select_text_color
                )
            )
        }
        selectedTab = tab
    }

    fun setSelectedTabView(position: TabPosition) {
        // Looks the tab up by child index, so the children in layout_bottom_navigation must be in
        // TabPosition's declaration order. This path highlights first and then notifies the
        // listener.
        val navigationTab = rootView.getChildAt(position.ordinal) as NavigationTab
        setSelectedTabView(navigationTab)
        tabSelectedListener?.onTabSelected(position)
    }

    /**
     * Maps by field rather than by child index, so unlike the TabPosition overload of
     * setSelectedTabView it does not depend on the layout's child order.
     */
    fun getTab(position: TabPosition): NavigationTab {
        return when (position) {
            TabPosition.HOME_TAB -> home
            TabPosition.FAVORITES_TAB -> favorites
            TabPosition.REVIEWS_TAB -> reviews
            TabPosition.DOWNLOAD_TAB -> download
            TabPosition.NEWS_POST -> news
        }
    }

    /**
     * Only changes the highlight. Unlike the TabPosition overload of setSelectedTabView, it
     * never calls the listener.
     */
    fun setSelectedTabViewByPosition(position: TabPosition) {
        setSelectedTabView(getTab(position))
    }
}
