package com.belvenex.mainapp.main.newspost.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.DismissClickListener
import unnamed.FragmentNewsPostDetailBinding
import unnamed.TextFilterWatcher

/** A news post with its comments, for the id in the "NEWS_POST_ID" argument (details come later). */
class NewsPostDetailFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentNewsPostDetailBinding? = null
    val newsPostId: Int get() = arguments?.getInt("NEWS_POST_ID", -1) ?: -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewsPostDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavVisible(true)
        binding?.btnBack?.setOnClickListener(DismissClickListener(this, 9))
        binding?.commentInput?.addTextChangedListener(TextFilterWatcher(this, 3))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = NewsPostDetailFragment::class.java.name
    }
}
