/*
 * A single-method callback for a review tap, usable as a lambda.
 */
package unnamed

fun interface OnReviewClickListener {
    fun onReviewClick()
}
