/*
 * Lists review posts from a ContentViewModel and lets the user filter them, react to them, report
 * them and open a reviewer's profile sheet. A whole new list replaces the adapter's items, while a
 * reaction answer updates one row's like and dislike counts in place. The unfiltered list is
 * loaded when the view is created and each time the tab is unhidden, and the filter sheet reloads
 * it with its picks. Report results and errors appear as toasts.
 */
package com.belvenex.mainapp.main.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvenex.base.api.model.ReviewerProfile
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.bottomsheet.ReviewFilterBottomSheet
import com.belvenex.mainapp.main.bottomsheet.ReviewerProfileBottomSheet
import com.belvenex.mainapp.main.createreviewpost.CreateReviewPostFragment
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import unnamed.ContentViewModel
import unnamed.DeleteConfirmDialog
import unnamed.FragmentReviewsBinding
import unnamed.TabPosition
import unnamed.OnReviewClickListener
import unnamed.ReviewAdapter

/** The reviews tab: the list with the filter sheet, reactions, report and the reviewer's sheet. */
class ReviewsFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentReviewsBinding? = null
    var reportDialog: DeleteConfirmDialog? = null
    var adapter: ReviewAdapter? = null
    var filterSheet: ReviewFilterBottomSheet? = null
    private val contentViewModel: ContentViewModel by koinViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentReviewsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        // View is already set when onViewCreated runs, so this call fetches the unfiltered reviews
        // as well as showing the bottom bar and selecting the tab.
        onHiddenChanged(false)
        adapter = ReviewAdapter(requireContext()).also { it.reportCallback = ReviewAdapter.ReportCallback(this) }
        binding?.rcvReviews?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rcvReviews?.adapter = adapter
        binding?.btnFilter?.setOnClickListener { showFilter() }
        binding?.btnWriteReview?.setOnClickListener(OnReviewClickListener {
            mainActivity?.navigateToFragment(CreateReviewPostFragment.TAG, null, true)
        })
        val vm = viewModel()
        vm.reviewsLiveData.observe(viewLifecycleOwner) {
            // Copied into a new mutable list; a null data list shows as empty.
            adapter?.items = it.data.orEmpty().toMutableList()
            adapter?.notifyDataSetChanged()
        }
        // A reaction's answer carries the post's new counts.
        vm.reactionLiveData.observe(viewLifecycleOwner) { reaction ->
            val index = adapter?.items?.indexOfFirst { it.reviewPost?.id == reaction.reviewPostId } ?: -1
            // indexOfFirst gives -1 when no row's post id matches, and the elvis gives -1 when
            // there is no adapter; in either case nothing changes.
            if (index < 0) return@observe
            // The counts are written into the existing post object and only that row is redrawn.
            // For example, a reaction for the third row updates item 2 and calls
            // notifyItemChanged(2).
            adapter?.items?.get(index)?.reviewPost?.apply {
                totalLike = reaction.totalLike
                totalDislike = reaction.totalDislike
            }
            adapter?.notifyItemChanged(index)
        }
        vm.reportResult.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it.message ?: "", Toast.LENGTH_SHORT).show()
        }
        vm.successError.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it.message ?: "", Toast.LENGTH_SHORT).show()
        }
        // Four nulls ask for the unfiltered list.
        vm.fetchReviews(null, null, null, null)
    }

    /** The filter sheet; apply reloads the list with its picks (-1 for any). */
    fun showFilter() {
        // Created once and reused, so the sheet keeps its state between openings; onApply is
        // reassigned each time it opens.
        val sheet = filterSheet ?: ReviewFilterBottomSheet().also { filterSheet = it }
        // A negative recommend, spoiler or reviewer value is sent as null, meaning no filter. For
        // example, (-1, 1, -1, order) filters only by spoiler. Order is passed as given.
        sheet.onApply = { recommend, spoiler, reviewer, order ->
            viewModel().fetchReviews(recommend.takeIf { it >= 0 }, spoiler.takeIf { it >= 0 }, reviewer.takeIf { it >= 0 }, order)
        }
        // The isAdded check keeps a quick second tap from showing the same sheet twice.
        if (!sheet.isAdded) sheet.show(childFragmentManager, ReviewFilterBottomSheet.TAG)
    }

    /** The reviewer's sheet: following goes to the server. */
    fun showReviewerProfile(profile: ReviewerProfile) {
        // A new sheet is made on each call. Its follow callback passes the reviewer id and follow
        // flag to the view model.
        val sheet = ReviewerProfileBottomSheet()
        sheet.currentProfile = profile
        sheet.followCallback = ReviewerProfileBottomSheet.FollowCallback { id, follow -> viewModel().followReviewer(id, follow) }
        sheet.show(childFragmentManager, ReviewerProfileBottomSheet.TAG)
    }

    fun viewModel(): ContentViewModel = contentViewModel

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mainActivity?.setBottomNavGone(false)
            mainActivity?.selectTab(TabPosition.REVIEWS_TAB)
            // Skipped while the view is null, as when the fragment is unhidden before
            // onCreateView.
            if (view != null) viewModel().fetchReviews(null, null, null, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = ReviewsFragment::class.java.name
    }
}
