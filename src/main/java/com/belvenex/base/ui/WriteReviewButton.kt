/*
 * Shows an image button that schedules a ReviewButtonRunnable 3000 ms after construction and
 * handles taps through a DismissClickListener created with code 3. Each constructor passes a
 * different code to its runnable (1, 2 or 0). dim lowers the opacity, marks the button as dimmed,
 * and schedules another runnable with code 3 after 50 ms.
 */
package com.belvenex.base.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import unnamed.DismissClickListener
import unnamed.OnReviewClickListener
import unnamed.ReviewButtonRunnable

class WriteReviewButton : AppCompatImageView {
    var reviewListener: OnReviewClickListener? = null
    var dimmed = false
    /**
     * Assigned in every constructor, as Kotlin requires for a non-null val without an initializer.
     */
    private val reviewButtonRunnable: ReviewButtonRunnable

    constructor(context: Context) : super(context) {
        reviewButtonRunnable = ReviewButtonRunnable(this, 1)
        removeCallbacks(reviewButtonRunnable)
        postDelayed(reviewButtonRunnable, 3000)
        setOnClickListener(DismissClickListener(this, 3))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        reviewButtonRunnable = ReviewButtonRunnable(this, 2)
        removeCallbacks(reviewButtonRunnable)
        postDelayed(reviewButtonRunnable, 3000)
        setOnClickListener(DismissClickListener(this, 3))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        reviewButtonRunnable = ReviewButtonRunnable(this, 0)
        removeCallbacks(reviewButtonRunnable)
        postDelayed(reviewButtonRunnable, 3000)
        setOnClickListener(DismissClickListener(this, 3))
    }

    /**
     * Stores the listener; the DismissClickListener set in the constructors calls it on a tap.
     */
    fun setOnClickListener(listener: OnReviewClickListener) {
        // This overload takes an OnReviewClickListener, not a View.OnClickListener, so it leaves
        // the DismissClickListener from the constructors installed.
        reviewListener = listener
    }

    companion object {
        @JvmStatic
        fun dim(reviewButton: WriteReviewButton) {
            reviewButton.dimmed = true
            // An alpha of 0.4f renders the button at 40% opacity.
            reviewButton.alpha = 0.4f
            reviewButton.postDelayed(ReviewButtonRunnable(reviewButton, 3), 50)
        }
    }
}
