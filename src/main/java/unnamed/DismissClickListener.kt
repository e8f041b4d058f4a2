package unnamed

import android.view.View
import com.belvenex.base.ui.WriteReviewButton

/**
 * Clicks that dismiss or wake something: mode 3 a WriteReviewButton (a dimmed button lights up
 * again and dims after 3 s; a lit one reaches its OnReviewClickListener).
 */
class DismissClickListener(private val owner: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            3 -> {
                val button = owner as WriteReviewButton
                if (button.dimmed) {
                    button.dimmed = false
                    button.alpha = 1f
                    button.postDelayed(ReviewButtonRunnable(button, 0), 3000)
                } else {
                    button.reviewListener?.onReviewClick()
                }
            }
        }
    }
}
