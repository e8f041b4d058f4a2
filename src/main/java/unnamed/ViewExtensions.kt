package unnamed

import android.view.View

/** true hides the view (GONE), false shows it. */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** true hides the view, false shows it. */
fun View.hideIf(hide: Boolean) = setGone(hide)

/** true shows the view, false hides it. */
fun View.setVisibleIf(visible: Boolean) = setGone(!visible)

fun View.gone() = hide()

fun View.visible() = show()
