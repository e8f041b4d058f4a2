package unnamed

import android.view.View

/** true hides the view (GONE), false shows it. */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/** true shows the view, false hides it (GONE). */
fun View.setVisibleIf(visible: Boolean) = setGone(!visible)

/** true hides the view (GONE), false shows it. */
fun View.hideIf(hidden: Boolean) = setGone(hidden)
