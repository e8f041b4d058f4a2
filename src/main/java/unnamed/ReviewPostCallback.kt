/*
 * Answers review dialog callbacks for the create-review screen, with mode choosing the action:
 * mode 0 dismisses the dialog and pops the back stack, any other mode dismisses it and posts the
 * review.
 */
package unnamed

import com.belvenex.mainapp.main.createreviewpost.CreateReviewPostFragment

class ReviewPostCallback(val fragment: CreateReviewPostFragment, val mode: Int) : ReviewCallback {
    override fun submitReview() {
        when (mode) {
            0 -> {
                fragment.reviewDialog?.dismiss()
                fragment.hostActivity?.supportFragmentManager?.popBackStack()
            }

            else -> {
                fragment.reviewDialog?.dismiss()
                // A missing movie id, rating, spoiler level or type is sent as -1.
                fragment.viewModel().postReview(
                    movieId = fragment.movieId ?: -1,
                    content = fragment.binding?.contentInput?.text.toString(),
                    rating = fragment.rating ?: -1,
                    spoiler = fragment.spoilerLevel ?: -1,
                    type = fragment.reviewType ?: -1,
                )
            }
        }
    }

    override fun dismissDialog() {
        when (mode) {
            0 -> fragment.reviewDialog?.dismiss()
            else -> fragment.reviewDialog?.dismiss()
        }
    }
}
