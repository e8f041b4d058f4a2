/*
 * Opens the home fragment's type list for a selected category's title, using the ALL movie type.
 * It then dismisses the main activity's category dialog. A null title skips opening the list but
 * still dismisses the dialog.
 */
package unnamed

import com.belvenex.base.api.model.MovieCategory
import com.belvenex.base.api.model.MovieData
import com.belvenex.mainapp.main.home.HomeFragment

class HomeCategoryListener(val fragment: HomeFragment) : CategorySelectListener {
    override fun onCategorySelected(categoryData: MovieCategory) {
        categoryData.title.let { category ->
            category?.let {
            with(fragment) {
                val type = MovieData.Companion.MovieType.ALL.type
                openTypeList(type, it)
            } }
        }
        fragment.mainActivity?.categoryDialog?.dismiss()
    }


}
