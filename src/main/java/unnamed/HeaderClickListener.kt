package unnamed

import android.view.View
import com.belvenex.base.ui.WiWiHeaderLayout

/**
 * A header button's click: mode 0 search, 1 menu, 2 back, each to the listener set on the header.
 */
class HeaderClickListener(private val header: WiWiHeaderLayout, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> header.searchClickListener?.onSearchClick()
            1 -> header.menuClickListener?.onMenuClick()
            2 -> header.backClickListener?.onBackClick()
        }
    }
}
