package com.belvenex.mainapp.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.EditorActionListener
import unnamed.FragmentSearchBinding
import unnamed.MovieHistoryViewModel
import unnamed.TextFilterWatcher

/** Search: a keyword typed (IME search action) lists the matches. */
class SearchFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentSearchBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavVisible(true)
        binding?.edtSearch?.setOnEditorActionListener(EditorActionListener(this, 1))
        binding?.edtSearch?.addTextChangedListener(TextFilterWatcher(this, 4))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun viewModel(): MovieHistoryViewModel = (requireActivity() as MainActivity).movieViewModel

    fun searchViewModel(): MovieHistoryViewModel = viewModel()

    fun performSearch() {
        val keyword = binding?.edtSearch?.text?.toString().orEmpty()
        if (keyword.isNotBlank()) searchViewModel().search(keyword)
    }

    companion object {
        val TAG: String = SearchFragment::class.java.name
    }
}
