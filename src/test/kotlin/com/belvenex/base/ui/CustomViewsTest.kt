/*
 * Builds each custom view of the base UI package in a Robolectric activity with attributes made in
 * code, attaches it as the activity's content and runs the main looper, then checks what the user
 * would see: tab highlighting and callbacks, reaction icons and counts, text cut with a See more
 * toggle, header attributes and buttons, and a review button that dims while idle.
 */
package com.belvenex.base.ui

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.belvenex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.FragmentDetailBinding
import unnamed.TabPosition
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val context: Context = activity

    /** Views post their set-up until they are attached, as in a screen. */
    private fun <T : View> attach(view: T): T {
        activity.setContentView(view)
        // Runs the set-up posted on attach; without it the labels, colors and icons checked next
        // would not be set yet.
        idle()
        return view
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun color(id: Int) = ContextCompat.getColor(context, id)
    /**
     * Builds an AttributeSet from attribute id and value pairs, as XML would supply; no pairs give
     * an empty set.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    @Test
    fun bottomNavigationNotifiesAndHighlightsTheTappedTab() {
        val bar = attach(BottomNavigation(context, attrs()))
        val picked = mutableListOf<TabPosition>()
        bar.setOnTabSelected { picked.add(it) }
        assertEquals("Favorites", bar.favorites.tabLabel.text.toString())
        // Before any tap, home carries the selected color.
        assertEquals(color(R.color.navigation_select_text_color), bar.home.tabLabel.currentTextColor)

        bar.favorites.performClick()
        assertEquals(listOf(TabPosition.FAVORITES_TAB), picked)
        assertEquals(color(R.color.navigation_select_text_color), bar.favorites.tabLabel.currentTextColor)
        assertEquals(color(R.color.navigation_un_select_text_color), bar.home.tabLabel.currentTextColor)

        // setSelectedTabViewByPosition moves the highlight without calling the listener, so picked
        // keeps one entry; setSelectedTabView both highlights and reports.
        bar.setSelectedTabViewByPosition(TabPosition.NEWS_POST)
        assertEquals(1, picked.size)
        assertEquals(color(R.color.navigation_select_text_color), bar.news.tabLabel.currentTextColor)
        bar.setSelectedTabView(TabPosition.DOWNLOAD_TAB)
        assertEquals(TabPosition.DOWNLOAD_TAB, picked.last())
        assertEquals(color(R.color.navigation_select_text_color), bar.download.tabLabel.currentTextColor)
    }

    @Test
    fun reactionButtonSwapsIconsAndFormatsTheCount() {
        val button = attach(ReactionButton(
            context, attrs(R.attr.iconUnSelected to "@drawable/ic_tab_home", R.attr.iconSelected to "@drawable/ic_tab_favorites")
        ))
        val icon = button.findViewById<ImageView>(R.id.btn_icon)
        // createdFromResId names the drawable resource the icon was made from, showing which of
        // the two icons is set.
        assertEquals(R.drawable.ic_tab_home, shadowOf(icon.drawable).createdFromResId)
        button.select()
        assertTrue(button.reacted)
        assertEquals(R.drawable.ic_tab_favorites, shadowOf(icon.drawable).createdFromResId)
        button.deselect()
        assertEquals(R.drawable.ic_tab_home, shadowOf(icon.drawable).createdFromResId)
        // 1234 shows as "1.2K", one decimal in thousands; a null count shows "0".
        button.setReactionCount(1234)
        assertEquals("1.2K", button.findViewById<TextView>(R.id.tv_total_reaction).text.toString())
        button.setReactionCount(null)
        assertEquals("0", button.findViewById<TextView>(R.id.tv_total_reaction).text.toString())
    }

    @Test
    fun expandableTextViewCutsAndToggles() {
        val long = "x".repeat(300)
        val view = attach(ExpandableTextView(context, attrs(android.R.attr.text to long)))
        // A 300-character text is cut to its first 248 characters plus "... See more"; each click
        // switches between the full and the cut text.
        assertEquals("x".repeat(248) + "... See more", view.text.toString())
        view.performClick()
        assertEquals(long, view.text.toString())
        view.performClick()
        assertTrue(view.text.endsWith(" See more"))

        val lines = (1..7).joinToString("\n") { "line$it" }
        view.text = lines
        // Seven lines are cut inside the fifth: "line5" starts at 24, so substring(0, 28) ends in
        // "line", dropLast(1) leaves "lin", and the text becomes lines one to four, then "lin" and
        // "... See more".
        assertEquals(lines.substring(0, lines.indexOf("line5") + 5 - 2 + 1).dropLast(1) + "... See more", view.text.toString())
        view.text = "a\nb"
        // Two short lines stay whole, with no See more.
        assertEquals("a\nb", view.text.toString())
        // A text attribute that names a string resource shows the resolved string.
        assertEquals("Select", ExpandableTextView(context, attrs(android.R.attr.text to "@string/btn_select")).text.toString())

        // The detail screen's description is one.
        val description = FragmentDetailBinding.inflate(activity.layoutInflater).tvDescription
        description.text = long
        // The detail layout's description view cuts the same way without being attached.
        assertEquals("x".repeat(248) + "... See more", description.text.toString())
    }

    @Test
    fun headerTakesItsAttributesAndDeliversClicks() {
        val header = attach(WiWiHeaderLayout(
            context,
            attrs(R.attr.wiwiTitle to "Reviews", R.attr.wiwiBackVisible to "true", R.attr.wiwiSearchVisible to "false")
        ))
        assertEquals("Reviews", header.findViewById<TextView>(R.id.header_title).text.toString())
        assertEquals(View.GONE, header.findViewById<View>(R.id.btn_search).visibility)
        // The menu button has no attribute here and is still visible.
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.btn_menu).visibility)
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.btn_back).visibility)

        val clicks = mutableListOf<String>()
        header.setOnSearchClickListener { clicks.add("search") }
        header.setOnMenuClickListener { clicks.add("menu") }
        header.setOnBackClickListener { clicks.add("back") }
        header.findViewById<View>(R.id.btn_search).performClick()
        header.findViewById<View>(R.id.btn_menu).performClick()
        header.findViewById<View>(R.id.btn_back).performClick()
        // Each listener fires for its own button, in the order clicked.
        assertEquals(listOf("search", "menu", "back"), clicks)

        // Made without attributes, the header still takes a title set in code, read through
        // headerView.
        val plain = WiWiHeaderLayout(context).apply { setHeaderTitle("News") }
        assertEquals("News", plain.headerView!!.findViewById<TextView>(R.id.header_title).text.toString())
    }

    @Test
    fun writeReviewButtonDimsThenWakesThenReportsTheTap() {
        val button = attach(WriteReviewButton(context, attrs()))
        var taps = 0
        button.setOnClickListener(unnamed.OnReviewClickListener { taps++ })
        // After 3 s of idling the button is dimmed to alpha 0.4; the next tap only restores full
        // alpha and is not reported, the tap after that is, and another 3 idle seconds dim it
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertTrue(button.dimmed)
        assertEquals(0.4f, button.alpha)
        button.performClick()
        assertEquals(1f, button.alpha)
        assertEquals(0, taps)
        button.performClick()
        assertEquals(1, taps)
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertTrue(button.dimmed)
    }
}
