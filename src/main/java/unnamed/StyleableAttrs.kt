package unnamed

import com.belvenex.R

/**
 * Styleables read by index: WiWiHeaderLayout holds 0 back, 1 menu, 2 search, 3 title.
 */
object StyleableAttrs {
    @JvmField
    val WiWiHeaderLayout: IntArray = R.styleable.WiWiHeaderLayout
}
