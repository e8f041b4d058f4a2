package com.belvenex.mainapp.main.newspost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.FragmentNewsPostBinding
import unnamed.NavigationTab2

/** The news tab (its list comes with the community screens' own work). */
class NewsPostFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentNewsPostBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewsPostBinding.inflate(inflater, container, false)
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
            mainActivity?.selectTab(NavigationTab2.NEWS_POST)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = NewsPostFragment::class.java.name
    }
}
