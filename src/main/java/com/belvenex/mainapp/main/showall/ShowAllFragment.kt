package com.belvenex.mainapp.main.showall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.home.MovieHistoryAdapter
import unnamed.DismissClickListener
import unnamed.FragmentShowAllBinding

/** One home section in full, paged (the paging comes with the browsing screens' own work). */
class ShowAllFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentShowAllBinding? = null
    var movieHistoryAdapter: MovieHistoryAdapter? = null
    val viewModelLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { (requireActivity() as MainActivity).movieViewModel }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentShowAllBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavVisible(true)
        binding?.btnBack?.setOnClickListener(DismissClickListener(this, 9))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = ShowAllFragment::class.java.name
    }
}
