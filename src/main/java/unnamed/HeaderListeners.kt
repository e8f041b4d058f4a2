/*
 * Declares three single-method fun interfaces, so a Kotlin lambda can implement each.
 */
package unnamed

/** Listeners of WiWiHeaderLayout's buttons. */
fun interface OnSearchClickListener {
    fun onSearchClick()
}

fun interface OnMenuClickListener {
    fun onMenuClick()
}

fun interface OnBackClickListener {
    fun onBackClick()
}
