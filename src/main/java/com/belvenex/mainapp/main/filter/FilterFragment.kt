package com.belvenex.mainapp.main.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.DismissClickListener
import unnamed.FragmentFilterBinding
import unnamed.MovieHistoryViewModel

/** Lists by type, category and year (the lists come with the browsing screens' own work). */
class FilterFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentFilterBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFilterBinding.inflate(inflater, container, false)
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

    fun viewModel(): MovieHistoryViewModel = (requireActivity() as MainActivity).movieViewModel

    companion object {
        val TAG: String = FilterFragment::class.java.name
    }
}
