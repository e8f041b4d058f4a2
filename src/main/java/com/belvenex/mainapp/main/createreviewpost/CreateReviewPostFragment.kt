/*
 * Builds and posts a movie review. The search field's IME action runs submitSearch, which asks
 * ContentViewModel to check the typed title. A result fixes movieId and shows the title. The
 * rating bar and the spoiler and recommend switches store their values in fields. Post opens a
 * confirm dialog only once a movie is known and the content has text, and the dialog's buttons go
 * to a ReviewPostCallback with the chosen mode. A successful post shows the server's message and
 * pops the back stack.
 */
package com.belvenex.mainapp.main.createreviewpost

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.belvenex.R
import com.belvenex.base.api.model.CheckMovieRequest
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.bottomsheet.MarkdownTagBottomSheet
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import unnamed.ContentViewModel
import unnamed.EditorActionListener
import unnamed.FragmentCreateReviewPostBinding
import unnamed.ReviewPostCallback

/** Write a review: find the movie (IME search), rate it, mark spoilers, format with the markdown tags, then post. */
class CreateReviewPostFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    val hostActivity: FragmentActivity? get() = activity
    var binding: FragmentCreateReviewPostBinding? = null
    var reviewDialog: Dialog? = null
    var movieId: Int? = null
    /**
     * The fields stay null until the user touches the matching control, so an untouched switch or
     * rating bar leaves its value null rather than 0.
     */
    var rating: Int? = null
    var spoilerLevel: Int? = null
    var reviewType: Int? = null
    private val contentViewModel: ContentViewModel by koinViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCreateReviewPostBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(true)
        binding?.btnBack?.setOnClickListener { showReviewDialog(0, R.string.dialog_leave_review_desc) }
        binding?.searchInput?.setOnEditorActionListener(EditorActionListener(this, 0))
        // toInt truncates the star value, so 3.5 stars are stored as 3.
        binding?.ratingBar?.setOnRatingBarChangeListener { _, value, _ -> rating = value.toInt() }
        binding?.switchSpoiler?.setOnCheckedChangeListener { _, checked -> spoilerLevel = if (checked) 1 else 0 }
        binding?.switchRecommend?.setOnCheckedChangeListener { _, checked -> reviewType = if (checked) 1 else 0 }
        binding?.btnMarkdown?.setOnClickListener {
            // Each click builds a new sheet and hands it the content field as its target.
            MarkdownTagBottomSheet().also { it.target = binding?.contentInput }.show(childFragmentManager, MarkdownTagBottomSheet.TAG)
        }
        binding?.btnPost?.setOnClickListener {
            // Both conditions are needed: with a checked movie but blank content, or text but no
            // movie, the click does nothing.
            if (movieId != null && !binding?.contentInput?.text.isNullOrBlank()) showReviewDialog(1, R.string.dialog_post_review_desc)
        }
        val vm = viewModel()
        // The checked movie: its title shows, and it is the one reviewed.
        vm.checkMovieResult.observe(viewLifecycleOwner) {
            // Each new check result replaces movieId, so the review goes to the last movie found.
            movieId = it.id
            binding?.tvMovieTitle?.text = it.title ?: ""
        }
        vm.checkMovieError.observe(viewLifecycleOwner) { toast(it.message) }
        vm.successResult.observe(viewLifecycleOwner) {
            toast(it.message)
            // Pops the host activity's back stack, which leaves this screen after a successful
            // post.
            hostActivity?.supportFragmentManager?.popBackStack()
        }
        vm.successError.observe(viewLifecycleOwner) { toast(it.message) }
    }

    /** The confirm dialog: mode 0 leaves the screen, 1 posts (ReviewPostCallback). */
    fun showReviewDialog(mode: Int, message: Int) {
        val callback = ReviewPostCallback(this, mode)
        // Each call builds a new dialog and replaces the reference in reviewDialog.
        reviewDialog = AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.submitReview() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.dismissDialog() }
            .show()
    }

    /**
     * A null message shows an empty toast.
     */
    private fun toast(message: String?) = Toast.makeText(requireContext(), message ?: "", Toast.LENGTH_SHORT).show()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Public accessor for the private Koin-provided view model.
     */
    fun viewModel(): ContentViewModel = contentViewModel

    /** Checks the movie named in the search field. */
    fun submitSearch() {
        val name = binding?.searchInput?.text?.toString().orEmpty()
        // A whitespace-only name sends no request. Any other name is sent untrimmed.
        if (name.isNotBlank()) viewModel().checkMovie(CheckMovieRequest(name))
    }

    companion object {
        val TAG: String = CreateReviewPostFragment::class.java.name
    }
}
