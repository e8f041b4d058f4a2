package unnamed

import com.belvenex.base.api.model.ReviewItem
import com.belvenex.mainapp.main.reviews.ReviewsFragment

/** The report dialog's buttons: confirm sends the review's report, cancel closes the dialog. */
class ReportReviewListener(private val postId: Int, private val item: ReviewItem, private val fragment: ReviewsFragment) : ConfirmDialogListener {
    override fun onConfirm() {
        fragment.reportDialog?.dismiss()
        fragment.viewModel().reportReview(postId)
    }

    override fun dismissDialog() {
        fragment.reportDialog?.dismiss()
    }
}
