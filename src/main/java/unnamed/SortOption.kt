package unnamed

/** One choice of a filter or sort sheet; the sheet marks the picked one selected. */
class SortOption(val name: String, val id: Int? = null) {
    var isSelected = false
}
