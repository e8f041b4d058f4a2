/*
 * Shows a search screen with two movie lists: keyword results in a three-column grid and a
 * horizontal top-ranking row. Both lists are filled by observing keyed LiveData on the activity's
 * shared MovieViewModel: "search" feeds the results and "topRanking" feeds the row. On open, only
 * the top ranking is fetched. Results appear once performSearch sends a keyword. The bottom
 * navigation is hidden while this screen is shown.
 */
package com.belvenex.mainapp.main.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvenex.base.api.model.MovieData
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.EditorActionListener
import unnamed.FragmentSearchBinding
import unnamed.MovieBannerAdapter
import unnamed.MovieViewModel
import unnamed.MovieSelectionCallback
import unnamed.TextFilterWatcher

/** Search: a keyword typed (IME search action) lists the matches; the top searches below. */
class SearchFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentSearchBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hard cast throws ClassCastException if the fragment is hosted by any activity other
        // than MainActivity.
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(true)
        binding?.edtSearch?.setOnEditorActionListener(EditorActionListener(this, 1))
        binding?.edtSearch?.addTextChangedListener(TextFilterWatcher(this, 4))
        // One callback is shared by both adapters, so a tap in either list opens the same movie
        // detail screen.
        val open = MovieSelectionCallback { mainActivity?.showMovieDetail(it) }
        val results = MovieBannerAdapter(open)
        val topRanking = MovieBannerAdapter(open, ranked = true)
        // The results adapter goes into the view named rcvSearchHistory, laid out as three
        // columns.
        binding?.rcvSearchHistory?.layoutManager = GridLayoutManager(requireContext(), 3)
        binding?.rcvSearchHistory?.adapter = results
        binding?.rcvTopRanking?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.rcvTopRanking?.adapter = topRanking
        // The cast assumes the "search" key only ever carries MovieData; any other value throws
        // here.
        viewModel().movieList("search").observe(viewLifecycleOwner, Observer { results.setData((it as MovieData).data) })
        viewModel().movieList("topRanking").observe(viewLifecycleOwner, Observer { topRanking.setData((it as MovieData).data) })
        // Only the ranking is requested up front; the results grid stays empty until
        // viewModel().search runs.
        viewModel().fetchSearchTopRanking()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, and every binding?. call made after this
        // does nothing.
        binding = null
    }

    /**
     * The view model is looked up on each call; requireActivity throws if the fragment is
     * detached.
     */
    fun viewModel(): MovieViewModel = (requireActivity() as MainActivity).movieViewModel

    /** The IME search action: the matches, and the keyword goes to the search tracking. */
    fun performSearch() {
        // A missing binding or text becomes "", and a blank keyword such as "  " sends neither
        // request.
        val keyword = binding?.edtSearch?.text?.toString().orEmpty()
        if (keyword.isNotBlank()) {
            viewModel().search(keyword)
            viewModel().trackSearch(keyword)
        }
    }

    companion object {
        val TAG: String = SearchFragment::class.java.name
    }
}
