package com.belvenex.mainapp.main.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.FragmentReviewsBinding
import unnamed.NavigationTab2

/** The reviews tab (its list, filter sheet and reactions come with the community screens' own work). */
class ReviewsFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentReviewsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentReviewsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        onHiddenChanged(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mainActivity?.setBottomNavVisible(false)
            mainActivity?.selectTab(NavigationTab2.REVIEWS_TAB)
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
