package unnamed

import android.widget.RelativeLayout
import com.belvenex.base.ui.WiWiHeaderLayout

/**
 * Posted work of a layout: mode 13 attaches WiWiHeaderLayout's inflated header with the params.
 */
class HeaderLayoutRunnable(private val mode: Int, private val target: Any, private val params: RelativeLayout.LayoutParams) : Runnable {
    override fun run() {
        when (mode) {
            13 -> {
                val header = target as WiWiHeaderLayout
                header.addView(header.headerView, params)
            }
        }
    }
}
