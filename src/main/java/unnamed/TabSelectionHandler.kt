package unnamed

import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.download.DownloadListFragment
import com.belvenex.mainapp.main.favorites.FavoritesFragment
import com.belvenex.mainapp.main.home.HomeFragment
import com.belvenex.mainapp.main.newspost.NewsPostFragment
import com.belvenex.mainapp.main.reviews.ReviewsFragment

/** A tap on a bottom-navigation tab opens that tab's screen (kept on the back stack by tag). */
class TabSelectionHandler(private val activity: MainActivity) : TabSelectedListener {
    override fun onTabSelected(tab: NavigationTab2) {
        val tag = when (tab) {
            NavigationTab2.HOME_TAB -> HomeFragment.TAG
            NavigationTab2.FAVORITES_TAB -> FavoritesFragment.TAG
            NavigationTab2.DOWNLOAD_TAB -> DownloadListFragment.TAG
            NavigationTab2.REVIEWS_TAB -> ReviewsFragment.TAG
            NavigationTab2.NEWS_POST -> NewsPostFragment.TAG
        }
        activity.navigateToFragment(tag)
    }
}
