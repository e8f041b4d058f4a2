package unnamed

import com.belvenex.base.api.model.MovieCategory

/** A pick in the category dialog (HomeCategoryListener filters home by it). */
interface CategorySelectListener {
    fun onCategorySelected(categoryData: MovieCategory)
}
