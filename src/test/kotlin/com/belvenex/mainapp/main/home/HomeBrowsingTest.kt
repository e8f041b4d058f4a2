/*
 * Exercises home, see all, search, filter, favourites and the quick-view sheet under Robolectric,
 * against the server from startStubServer. setUp starts that server, initialises a default
 * WorkManager and builds MainActivity. open navigates to a fragment and waits for its view. until
 * here only idles and does not assert, so each test checks its own result after waiting. Lists are
 * read from MovieBannerAdapter items or from the fragments' adapters and view models.
 */
package com.belvenex.mainapp.main.home

import com.belvenex.startStubServer
import com.belvenex.idleUntil
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.belvenex.R
import com.belvenex.base.api.model.ItemMovieData
import com.belvenex.base.api.model.MovieFavoriteData
import com.belvenex.base.api.model.PlayList
import com.belvenex.mainapp.application.MainApplication
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.bottomsheet.MovieDetailBottomSheet
import com.belvenex.mainapp.main.bottomsheet.MovieHistoryActionBottomSheet
import com.belvenex.mainapp.main.bottomsheet.filter.FilterBottomSheetDialogFragment
import com.belvenex.mainapp.main.favorites.FavoritesFragment
import com.belvenex.mainapp.main.filter.FilterFragment
import com.belvenex.mainapp.main.search.SearchFragment
import com.belvenex.mainapp.main.showall.ShowAllFragment
import com.belvenex.stub.ApiStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.FilterChangeListener
import unnamed.HomeFragmentCallback
import unnamed.MovieBannerAdapter
import unnamed.PreferencesManager
import unnamed.SortOption

@RunWith(RobolectricTestRunner::class)
class HomeBrowsingTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private lateinit var server: ApiStubServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = startStubServer(app)
        // WorkManager.initialize throws when WorkManager is already initialised, and runCatching
        // lets setUp go on in that case.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun until(done: () -> Boolean) {
        // No assert follows the wait, so a timed-out wait is caught only by the assertions after
        // it.
        idleUntil(done = done)
    }

    private fun <T : Fragment> open(tag: String, fragment: T): T {
        activity.navigateToFragment(tag, fragment)
        until { fragment.view != null }
        return fragment
    }

    /**
     * The list's adapter is cast to MovieBannerAdapter, so a missing list or another adapter type
     * fails the cast.
     */
    private fun titles(list: RecyclerView?) = (list?.adapter as MovieBannerAdapter).items.map { it.title }

    // Sections from the API, the header darkening with the scroll, a history entry removed
    // through its action sheet and the confirm dialog, and left out of a later load.
    @Test
    fun homeLoadsSectionsAndRemovesAHistoryEntry() {
        val home = open(HomeFragment.TAG, HomeFragment())
        // Both the first section and the three history entries must be loaded before anything is
        // checked.
        until { titles(home.binding?.firstTypedSectionList).isNotEmpty() && home.movieHistoryAdapter?.items?.size == 3 }
        assertEquals(listOf("Laugh Lines"), titles(home.binding?.firstTypedSectionList))
        assertEquals(listOf("Sky Runner", "Quiet River"), titles(home.binding?.secondTypedSectionList))
        assertEquals("Sky Runner", home.binding?.highlightTitle?.text.toString())

        // A new HomeFragmentCallback is given a scroll from y 600 to 650. At that offset the
        // header must show and the overlay must turn black_60.
        HomeFragmentCallback(home).onScrollChange(home.binding!!.scrollView, 0, 650, 0, 600)
        assertEquals(View.VISIBLE, home.binding?.headerLayout?.visibility)
        assertEquals(ContextCompat.getColor(app, R.color.black_60), (home.binding?.overlayView?.background as android.graphics.drawable.ColorDrawable).color)

        val row = home.binding!!.rcvHistory.findViewHolderForAdapterPosition(0)!!.itemView
        // The more button of row 0 opens the action sheet in home's child fragment manager.
        row.findViewById<View>(R.id.history_more).performClick()
        until { home.childFragmentManager.findFragmentByTag(MovieHistoryActionBottomSheet.TAG)?.view != null }
        val sheet = home.childFragmentManager.findFragmentByTag(MovieHistoryActionBottomSheet.TAG) as MovieHistoryActionBottomSheet
        sheet.binding!!.buttonRemove.performClick()
        // Remove only asks; the confirm dialog's button does the removal.
        sheet.confirmDialog!!.findViewById<View>(R.id.btn_confirm).performClick()
        until { home.movieHistoryAdapter?.items?.size == 2 }
        assertEquals(listOf("Laugh Lines", "Quiet River"), home.movieHistoryAdapter?.items?.map { it.title })
        // A later load (once the removal reached the server) leaves the entry out.
        until { server.records("history").size() == 2 }
        // The current value is kept so the wait below ends on a new object, the reload's answer,
        // and not on the list already shown.
        val shown = home.obtainViewModel().movieList("history").value
        home.obtainViewModel().fetchMovieHistories(1, 20)
        until { home.obtainViewModel().movieList("history").value !== shown }
        assertEquals(listOf("Laugh Lines", "Quiet River"), home.movieHistoryAdapter?.items?.map { it.title })
    }

    // "See all" opens one section in full, one page at a time; its header is a
    // WiWiHeaderLayout with the title, back alone shown, and back closing the screen.
    @Test
    fun showAllListsOneSection() {
        val home = open(HomeFragment.TAG, HomeFragment())
        // openMoreList tags the ShowAllFragment with its last three arguments, so the tag is
        // rebuilt here to find the fragment.
        home.openMoreList("Popular movies", 1, "movie", "All")
        until { (activity.supportFragmentManager.findFragmentByTag("${ShowAllFragment.TAG} 1 movie All") as? ShowAllFragment)?.movieAdapter?.items?.isNotEmpty() == true }
        val showAll = activity.supportFragmentManager.findFragmentByTag("${ShowAllFragment.TAG} 1 movie All") as ShowAllFragment
        assertEquals(listOf("Sky Runner", "Quiet River"), showAll.movieAdapter?.items?.map { it.title })
        assertTrue(showAll.isLastPage)
        val header = showAll.binding!!.header
        assertEquals("Popular movies", header.findViewById<TextView>(R.id.header_title).text.toString())
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.btn_back, R.id.btn_search, R.id.btn_menu).map { header.findViewById<View>(it).visibility })
        header.findViewById<View>(R.id.btn_back).performClick()
        until { !showAll.isAdded }
        assertEquals(false, showAll.isAdded)
    }

    // The IME search action lists the matches; the top searches show below.
    @Test
    fun searchListsMatchesOfTheKeyword() {
        val search = open(SearchFragment.TAG, SearchFragment())
        // The top searches must hold three items before the search runs.
        until { titles(search.binding?.rcvTopRanking).size == 3 }
        val field = search.binding!!.edtSearch
        field.setText("river")
        // IME_ACTION_SEARCH runs the search as the keyboard's search key does. The matches go into
        // rcvSearchHistory.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        until { titles(search.binding?.rcvSearchHistory) == listOf("Quiet River") }
        assertEquals(listOf("Quiet River"), titles(search.binding?.rcvSearchHistory))
        assertEquals(View.VISIBLE, search.binding?.rcvSearchHistory?.visibility)
    }

    // A type list, then another type picked in the filter sheet, then a year.
    @Test
    fun filterListsByTypeAndReloadsOnAPick() {
        // With type shows, only Laugh Lines is listed.
        val filter = open("filter", FilterFragment.newInstance("shows", "All"))
        until { titles(filter.binding?.rcvMovies).isNotEmpty() }
        assertEquals(listOf("Laugh Lines"), titles(filter.binding?.rcvMovies))
        filter.binding!!.buttonType.performClick()
        // The type sheet is tagged filter 2 and the year sheet filter 4, in the filter's child
        // fragment manager.
        until { (filter.childFragmentManager.findFragmentByTag("filter 2") as? FilterBottomSheetDialogFragment)?.view != null }
        val sheet = filter.childFragmentManager.findFragmentByTag("filter 2") as FilterBottomSheetDialogFragment
        // Position 2 of the type sheet is movie. Picking it selects only that row and reloads the
        // list with that type.
        sheet.binding!!.rcvFilters.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        until { titles(filter.binding?.rcvMovies).size == 2 }
        assertEquals(listOf(false, false, true), sheet.options.map { it.isSelected })
        assertEquals("movie", filter.type)
        assertEquals(listOf("Sky Runner", "Quiet River"), titles(filter.binding?.rcvMovies))

        filter.binding!!.buttonYear.performClick()
        until { (filter.childFragmentManager.findFragmentByTag("filter 4") as? FilterBottomSheetDialogFragment)?.view != null }
        val yearSheet = filter.childFragmentManager.findFragmentByTag("filter 4") as FilterBottomSheetDialogFragment
        val years = yearSheet.binding!!.rcvFilters
        // The 2020 row is found by name and scrolled into view first, since RecyclerView only
        // creates holders for laid-out positions.
        val row = yearSheet.options.indexOfFirst { it.name == "2020" }
        years.scrollToPosition(row)
        until { years.findViewHolderForAdapterPosition(row) != null }
        years.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        until { titles(filter.binding?.rcvMovies) == listOf("Quiet River") }
        assertEquals(listOf("Quiet River"), titles(filter.binding?.rcvMovies))
    }

    // SwitchClickListener mode 2, multiple choice: rows toggle on their own, the sheet stays open
    // and answers with every checked option (single choice is the type pick, which closes it).
    @Test
    fun filterSheetMultipleChoiceKeepsEveryPick() {
        val filter = open("filter", FilterFragment.newInstance("all", "All"))
        val options = mutableListOf(SortOption("All").also { it.isSelected = true }, SortOption("Action"), SortOption("Drama"))
        // The true flag makes the sheet multiple choice, and FilterChangeListener carries its
        // answer to the filter, whose category ends up as Drama.
        val sheet = FilterBottomSheetDialogFragment(options, FilterChangeListener(filter, 3), true)
        sheet.show(filter.childFragmentManager, "multi")
        until { sheet.view != null }
        // Rows 1 and 2 (Action and Drama) are clicked while All stays checked, so all three end up
        // selected.
        val rows = (1..2).map { sheet.binding!!.rcvFilters.findViewHolderForAdapterPosition(it)!!.itemView }
        rows.forEach { it.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, true, true), options.map { it.isSelected })
        assertEquals("Drama", filter.category)
        assertTrue(sheet.isAdded)
    }

    // Play-lists with "ALL" first; a play-list created through the input dialog, holding no
    // favourite; a favourite removed by a long press.
    @Test
    fun favouritesByPlayList() {
        val favorites = open(FavoritesFragment.TAG, FavoritesFragment())
        // Both play-lists and the single favourite must be loaded before the first checks.
        until { favorites.playListAdapter?.items?.size == 2 && favorites.favoriteAdapter?.items?.size == 1 }
        assertEquals(listOf("ALL", "Watch later"), favorites.playListAdapter?.items?.map { it.name })
        assertEquals("Sky Runner", favorites.favoriteAdapter?.items?.single()?.title)

        favorites.binding!!.buttonAddPlayList.performClick()
        // The add button opens the play-list sheet, whose name input dialog is read at once.
        val input = favorites.playListSheet!!.inputDialog!!
        input.findViewById<EditText>(R.id.edt_play_list_name).setText("Weekend")
        input.findViewById<View>(R.id.btn_create).performClick()
        val playLists = favorites.binding!!.rcvPlayLists
        // Waiting for the holder at position 2 as well means the new row is laid out before it is
        // clicked.
        until { favorites.playListAdapter?.items?.size == 3 && playLists.findViewHolderForAdapterPosition(2) != null }
        assertEquals("Weekend", (favorites.playListAdapter?.items?.last() as PlayList).name)
        // The new play-list holds no favourite; "ALL" still shows the one kept under "Watch later".
        playLists.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Reloads the new play-list by its id until an empty answer holds.
        staysEmpty(favorites, favorites.playListAdapter!!.items[2].id)
        playLists.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        until { favorites.favoriteAdapter?.items?.size == 1 }

        // A long press removes the favourite from the adapter at once. A null id then checks that
        // reloading every play-list also comes back empty.
        favorites.binding!!.rcvFavorites.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertEquals(0, favorites.favoriteAdapter?.items?.size)
        staysEmpty(favorites, null)
    }

    /** The play-list's favourites are empty. The screen's loads (and a removal) run on separate I/O threads, so an older
     * answer can land late: load again, one load at a time, until the empty list has stood for half a second. */
    private fun staysEmpty(favorites: FavoritesFragment, playListId: Int?) {
        // Holds the value last looked at, so each answer is handled once.
        var last: Any? = null
        // Long.MAX_VALUE means no empty answer is standing: the elapsed time below is then
        // negative and the wait goes on.
        var emptySince = Long.MAX_VALUE
        until {
            val value = favorites.viewModel().movieList("favorites").value as MovieFavoriteData
            if (value !== last) {
                emptySince = if (value.data?.isEmpty() == true) System.currentTimeMillis() else Long.MAX_VALUE
                // Only a non-empty answer starts another load, so at most one load is asked for
                // per answer seen.
                if (emptySince == Long.MAX_VALUE) favorites.viewModel().fetchFavorites(playListId, 1, 30)
                last = value
            }
            // For example, an empty answer seen at t=1000 ends the wait only after t=1500, and
            // only if no newer value replaced it.
            System.currentTimeMillis() - emptySince > 500
        }
        assertEquals(emptyList<ItemMovieData>(), (favorites.viewModel().movieList("favorites").value as MovieFavoriteData).data)
    }

    // The quick view shows the movie; "detail" closes it.
    @Test
    fun quickViewShowsTheMovie() {
        activity.showMovieDetail(ItemMovieData(id = 2, title = "Laugh Lines", type = "shows", year = 2021))
        until { activity.movieDetailSheet?.view != null }
        val sheet = activity.movieDetailSheet as MovieDetailBottomSheet
        assertEquals("Laugh Lines", sheet.binding?.movieName?.text.toString())
        assertEquals("shows \u00b7 2021", sheet.binding?.movieInfo?.text.toString())
        sheet.binding!!.buttonClose.performClick()
        // Close hides the sheet, and isShowingSheet turns false once the main looper is idled.
        until { !sheet.isShowingSheet }
        assertEquals(false, sheet.isShowingSheet)
    }
}
