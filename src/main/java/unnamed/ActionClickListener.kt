package unnamed

import android.view.View

/**
 * Mode 0: the category dialog's bottom bar takes its taps, so a tap beside the close button
 * neither closes the dialog nor reaches what lies under it.
 */
class ActionClickListener(private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {}
        }
    }
}
