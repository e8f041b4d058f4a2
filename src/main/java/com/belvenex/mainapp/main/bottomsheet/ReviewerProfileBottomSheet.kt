package com.belvenex.mainapp.main.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.R
import com.belvenex.base.api.model.ReviewerProfile
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.DeleteConfirmDialog
import unnamed.LayoutReviewerProfileBottomSheetBinding
import unnamed.SwitchClickListener

/** A reviewer's profile: the name and follow / unfollow (SwitchClickListener mode 1). */
class ReviewerProfileBottomSheet : BottomSheetDialogFragment() {
    var binding: LayoutReviewerProfileBottomSheetBinding? = null
    var currentProfile: ReviewerProfile? = null
    var unfollowDialog: DeleteConfirmDialog? = null
    var followCallback: FollowCallback? = null

    /** Sends a follow (true) or an unfollow (false) of the reviewer with this id. */
    fun interface FollowCallback {
        fun onFollow(id: Int, follow: Boolean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutReviewerProfileBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvUserName?.text = currentProfile?.userName ?: ""
        currentProfile?.let { binding?.btnFollow?.setOnClickListener(SwitchClickListener(1, this, it)) }
        binding?.btnFollow?.text = getString(if (currentProfile?.isFollowing == true) R.string.un_follow_label else R.string.follow_label)
    }

    /** Called just before the follow state flips: the button shows the label for the flipped state. */
    fun resetState() {
        val following = currentProfile?.isFollowing == true
        binding?.btnFollow?.text = getString(if (following) R.string.follow_label else R.string.un_follow_label)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = ReviewerProfileBottomSheet::class.java.name
    }
}
