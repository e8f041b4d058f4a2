/*
 * Handles the unfollow confirmation for a reviewer profile sheet, and both buttons close the
 * sheet's dialog. Only mode 0 unfollows: it resets the sheet, clears isFollowing, and reports the
 * id (0 if null) with false.
 */
package unnamed

import com.belvenex.base.api.model.ReviewerProfile
import com.belvenex.mainapp.main.bottomsheet.ReviewerProfileBottomSheet

/** The unfollow dialog's buttons (mode 0): confirm unfollows the reviewer, cancel closes the dialog. */
class ReviewerProfileAction(private val sheet: ReviewerProfileBottomSheet, private val profile: ReviewerProfile, private val mode: Int) : ConfirmDialogListener {
    override fun onConfirm() {
        sheet.unfollowDialog?.dismiss()
        if (mode == 0) {
            sheet.resetState()
            profile.isFollowing = false
            sheet.followCallback?.onFollow(profile.id ?: 0, false)
        }
    }

    override fun dismissDialog() {
        sheet.unfollowDialog?.dismiss()
    }
}
