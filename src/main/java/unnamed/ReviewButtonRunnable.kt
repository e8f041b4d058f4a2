package unnamed

import com.belvenex.base.ui.WriteReviewButton

/**
 * WriteReviewButton's posted work: modes 0, 1 and 2 (3 s after the button is made) dim it when
 * it is not dimmed yet; mode 3 (after dim) drops the pressed state the tap left.
 */
class ReviewButtonRunnable(private val button: WriteReviewButton, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0, 1, 2 -> if (!button.dimmed) WriteReviewButton.dim(button)
            3 -> button.isPressed = false
        }
    }
}
