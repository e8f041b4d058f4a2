package unnamed

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.belvenex.base.ui.WriteReviewButton

/**
 * Clicks that dismiss or wake something: mode 3 a WriteReviewButton (a dimmed button lights up
 * again and dims after 3 s; a lit one reaches its OnReviewClickListener); mode 5 closes a dialog
 * (the category dialog's close button); mode 9 goes back from a screen (DMCAFragment's back button).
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
            5 -> (owner as Dialog).dismiss()
            9 -> (owner as Fragment).parentFragmentManager.popBackStack()
        }
    }
}
