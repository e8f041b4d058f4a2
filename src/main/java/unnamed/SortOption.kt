package unnamed

/** One choice in a filter sheet (a sort condition, a type, a category, a year); `isSelected` marks it picked. */
class SortOption(@JvmField var name: String, @JvmField var id: Int? = null) {
    @JvmField var isSelected: Boolean = false
}
