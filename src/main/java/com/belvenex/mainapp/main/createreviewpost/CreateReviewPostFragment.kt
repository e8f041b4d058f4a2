package com.belvenex.mainapp.main.createreviewpost

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.belvenex.base.api.model.CheckMovieRequest
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ContentViewModel
import unnamed.DismissClickListener
import unnamed.EditorActionListener
import unnamed.FragmentCreateReviewPostBinding

/** Write a review: find the movie (IME search), then rate and post (the form's work comes later). */
class CreateReviewPostFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    val hostActivity: FragmentActivity? get() = activity
    var binding: FragmentCreateReviewPostBinding? = null
    var reviewDialog: Dialog? = null
    var movieId: Int? = null
    var rating: Int? = null
    var spoilerLevel: Int? = null
    var reviewType: Int? = null
    private val contentViewModel: ContentViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCreateReviewPostBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavVisible(true)
        binding?.btnBack?.setOnClickListener(DismissClickListener(this, 9))
        binding?.searchInput?.setOnEditorActionListener(EditorActionListener(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun viewModel(): ContentViewModel = contentViewModel

    /** Checks the movie named in the search field. */
    fun submitSearch() {
        val name = binding?.searchInput?.text?.toString().orEmpty()
        if (name.isNotBlank()) viewModel().checkMovie(CheckMovieRequest(name))
    }

    companion object {
        val TAG: String = CreateReviewPostFragment::class.java.name
    }
}
