package unnamed

import com.belvenex.base.api.model.ReviewItem
import com.belvenex.mainapp.main.reviews.ReviewsFragment

/** The report dialog's buttons: confirm sends the review's report, cancel closes the dialog. */
class ReportReviewListener(private val postId: Int, private val item: ReviewItem, private val fragment: ReviewsFragment) : Listener2 {
    override fun removeHistoryItem() {
        fragment.reportDialog?.dismiss()
        fragment.viewModel().reportReview(postId)
    }

    override fun dismissDialog() {
        fragment.reportDialog?.dismiss()
    }
}
