/*
 * Applies filter choices from one row of the review filter bottom sheet. Rows 1 to 3 store the
 * chosen option's name and id in their own slot, and every row above 3 shares the fourth slot.
 * Only row 0 handles list changes, writing the formatted list to the label text and to
 * filtersLabel.
 */
package unnamed

import com.belvenex.mainapp.main.bottomsheet.ReviewFilterBottomSheet

class ReviewFilterListener(
    val parent: ReviewFilterBottomSheet,
    val itemPosition: Int,
) : ReviewFilterCallback {

    override fun onFilterSelected(filter: SortOption) {
        val id = filter.id
        val name = filter.name

        when (itemPosition) {
            // position 0 only reacts to onFiltersChanged
            0 -> {}

            1 -> {
                // When binding is null the text update is skipped, but the id is still stored; the
                // same holds in every branch below.
                parent.binding?.firstFilterText?.text = name
                parent.firstFilterId = id
            }

            2 -> {
                parent.binding?.secondFilterText?.text = name
                parent.secondFilterId = id
            }

            3 -> {
                parent.binding?.thirdFilterText?.text = name
                parent.thirdFilterId = id
            }

            else -> {
                parent.binding?.fourthFilterText?.text = name
                parent.fourthFilterId = id
            }
        }
    }

    override fun onFiltersChanged(filters: List<SortOption>) {
        if (itemPosition != 0) return

        val formattedText = FilterTextFormatter.format(filters)
        parent.binding?.filtersText?.text = formattedText
        parent.filtersLabel = formattedText
    }
}
