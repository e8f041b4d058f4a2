package unnamed

/**
 * The bottom navigation's tabs, in the order of layout_bottom_navigation's children.
 */
enum class TabPosition {
    HOME_TAB,
    FAVORITES_TAB,
    DOWNLOAD_TAB,
    REVIEWS_TAB,
    NEWS_POST
}
