package unnamed

/** One choice in a filter list: its name, its id (what the request sends) and whether it is picked. */
class SortOption(val name: String, val id: Int = 0) {
    var isSelected = false
}

/** A filter list's listener: one picked choice, or every picked choice of a multi-choice list. */
interface ReviewFilterCallback {
    fun onFilterSelected(filter: SortOption)
    fun onFiltersChanged(filters: List<SortOption>)
}

/** The picked filters as one line. */
object FilterTextFormatter {
    fun format(filters: List<SortOption>): String = filters.joinToString(", ") { it.name }
}
