/*
 * Routes clicks on the home screen's section headers and shortcuts to the matching navigation on a
 * HomeFragment. Each listener instance is given a kind number, and that number picks the action.
 * Most kinds open a "more" list built from that section's title text and the fragment's stored id,
 * page type and short name. The others navigate to profile or search, open a type list or show the
 * category dialog. All values are read from the fragment at click time, not when the listener is
 * created.
 */
package unnamed

import android.view.View
import com.belvenex.base.api.model.MovieData
import com.belvenex.mainapp.main.home.HomeFragment
import com.belvenex.mainapp.main.profile.ProfileFragment
import com.belvenex.mainapp.main.search.SearchFragment

class HomeClickListener(
    private val fragment: HomeFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Kinds 0 to 2 pass the typed sections' own page type, while kinds 8 and up pass the ALL
        // type; any value above 14, or below 0, falls to the seventh list section.
        when (kind) {
            // If the binding or the title view is null, the safe call yields null and toString()
            // turns it into the text "null", which is then passed as the title.
            0 -> fragment.openMoreList(fragment.binding?.firstTypedSectionTitle?.text.toString(), fragment.firstTypedSectionMoreId, fragment.firstTypedSectionPageType, fragment.firstTypedSectionShortName)

            1 -> fragment.openMoreList(fragment.binding?.secondTypedSectionTitle?.text.toString(), fragment.secondTypedSectionMoreId, fragment.secondTypedSectionPageType, fragment.secondTypedSectionShortName)

            2 -> fragment.openMoreList(fragment.binding?.thirdTypedSectionTitle?.text.toString(), fragment.thirdTypedSectionMoreId, fragment.thirdTypedSectionPageType, fragment.thirdTypedSectionShortName)

            3 -> {
                fragment.mainActivity?.navigateToFragment(ProfileFragment.TAG, null, true)
            }

            4 -> {
                fragment.mainActivity?.navigateToFragment(SearchFragment.TAG, null, true)
            }

            5 -> fragment.openTypeList(MovieData.Companion.MovieType.SHOWS.type, "All")

            6 -> fragment.openTypeList(MovieData.Companion.MovieType.MOVIE.type, "All")

            7 -> {
                fragment.mainActivity?.showCategoryDialog()
            }

            // The all section passes a fixed id of 7 and the "All" short name instead of stored
            // section fields.
            8 -> fragment.openMoreList(fragment.binding?.allSectionTitle?.text.toString(), 7, MovieData.Companion.MovieType.ALL.type, "All")

            9 -> fragment.openMoreList(fragment.binding?.firstListSectionTitle?.text.toString(), fragment.firstListSectionMoreId, MovieData.Companion.MovieType.ALL.type, fragment.firstListSectionShortName)

            10 -> fragment.openMoreList(fragment.binding?.secondListSectionTitle?.text.toString(), fragment.secondListSectionMoreId, MovieData.Companion.MovieType.ALL.type, fragment.secondListSectionShortName)

            11 -> fragment.openMoreList(fragment.binding?.thirdListSectionTitle?.text.toString(), fragment.thirdListSectionMoreId, MovieData.Companion.MovieType.ALL.type, fragment.thirdListSectionShortName)

            12 -> fragment.openMoreList(fragment.binding?.fourthListSectionTitle?.text.toString(), fragment.fourthListSectionMoreId, MovieData.Companion.MovieType.ALL.type, fragment.fourthListSectionShortName)

            13 -> fragment.openMoreList(fragment.binding?.fifthListSectionTitle?.text.toString(), fragment.fifthListSectionMoreId, MovieData.Companion.MovieType.ALL.type, fragment.fifthListSectionShortName)

            14 -> fragment.openMoreList(fragment.binding?.sixthListSectionTitle?.text.toString(), fragment.sixthListSectionMoreId, MovieData.Companion.MovieType.ALL.type, fragment.sixthListSectionShortName)

            else -> fragment.openMoreList(fragment.binding?.seventhListSectionTitle?.text.toString(), fragment.seventhListSectionMoreId, MovieData.Companion.MovieType.ALL.type, fragment.seventhListSectionShortName)

        }
    }

}
