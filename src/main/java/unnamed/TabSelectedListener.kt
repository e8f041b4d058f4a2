/*
 * A single-method callback that receives the bottom-navigation tab that was tapped.
 */
package unnamed

fun interface TabSelectedListener {
    fun onTabSelected(tab: TabPosition)
}
