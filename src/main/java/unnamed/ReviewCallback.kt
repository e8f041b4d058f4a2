package unnamed

/** The review dialog's buttons: confirm, or close. */
interface ReviewCallback {
    fun submitReview()
    fun dismissDialog()
}
