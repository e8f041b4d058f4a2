/*
 * Maps each tapped bottom-navigation tab to its screen's tag and asks MainActivity to navigate
 * there.
 */
package unnamed

import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.download.DownloadListFragment
import com.belvenex.mainapp.main.favorites.FavoritesFragment
import com.belvenex.mainapp.main.home.HomeFragment
import com.belvenex.mainapp.main.newspost.NewsPostFragment
import com.belvenex.mainapp.main.reviews.ReviewsFragment

/** A tap on a bottom-navigation tab opens that tab's screen (kept on the back stack by tag). */
class TabSelectionHandler(private val activity: MainActivity) : TabSelectedListener {
    override fun onTabSelected(tab: TabPosition) {
        // The when covers every TabPosition, so adding a tab will not compile until it is given a
        // tag here.
        val tag = when (tab) {
            TabPosition.HOME_TAB -> HomeFragment.TAG
            TabPosition.FAVORITES_TAB -> FavoritesFragment.TAG
            TabPosition.DOWNLOAD_TAB -> DownloadListFragment.TAG
            TabPosition.REVIEWS_TAB -> ReviewsFragment.TAG
            TabPosition.NEWS_POST -> NewsPostFragment.TAG
        }
        // Only the tag is passed on; the activity decides how the screen is found or created.
        activity.navigateToFragment(tag)
    }
}
