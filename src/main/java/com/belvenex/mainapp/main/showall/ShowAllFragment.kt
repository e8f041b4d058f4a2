/*
 * Shows one paged list, either a home section's movies or the watch history, chosen by the more_id
 * argument. onViewCreated picks the adapter and layout, starts observing the LiveData under
 * listKey(), and then loads page 1. Three fields are shared by loadPage, the observer and the
 * scroll listener: page, isLoading and isLastPage. loadPage records the page and sets isLoading.
 * The observer clears isLoading, decides isLastPage from the result size, and replaces or appends
 * items based on page. The scroll listener requests page + 1 once the list reaches its bottom.
 */
package com.belvenex.mainapp.main.showall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.base.api.model.MovieData
import com.belvenex.base.api.model.MovieHistoriesData
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.home.MovieHistoryAdapter
import unnamed.FilterChangeListener
import unnamed.FragmentShowAllBinding
import unnamed.MovieBannerAdapter
import unnamed.MovieSelectionCallback
import unnamed.MovieViewModel

/**
 * One home section in full (its `moreId`, type and category), or the watch history (HISTORY), one
 * page at a time: the next page loads when the list is scrolled to its end.
 */
class ShowAllFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentShowAllBinding? = null
    var movieHistoryAdapter: MovieHistoryAdapter? = null
    var movieAdapter: MovieBannerAdapter? = null
    /**
     * LazyThreadSafetyMode.NONE does no locking, so this must only be read on the main thread. The
     * value is typed Any?, so each use casts it to MovieViewModel.
     */
    val viewModelLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { (requireActivity() as MainActivity).movieViewModel }
    var page = 1
    var isLastPage = false
    var isLoading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentShowAllBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(true)
        binding?.header?.setOnBackClickListener { parentFragmentManager.popBackStack() }
        val args = requireArguments()
        binding?.header?.setHeaderTitle(args.getString(ARG_TITLE).orEmpty())
        val viewModel = viewModelLazy.value as MovieViewModel
        val key = listKey()
        // With no binding, nothing is observed or loaded.
        val list = binding?.rcvMovies ?: return
        // Only one of the two adapter fields is set per view, so only one branch of the observer
        // acts on the data.
        if (args.getInt(ARG_MORE_ID) == HISTORY) {
            movieHistoryAdapter = MovieHistoryAdapter(host = FilterChangeListener(this, 1))
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = movieHistoryAdapter
        } else {
            movieAdapter = MovieBannerAdapter(MovieSelectionCallback { mainActivity?.showMovieDetail(it) })
            list.layoutManager = GridLayoutManager(requireContext(), 3)
            list.adapter = movieAdapter
        }
        // The observer is registered before loadPage(1), so the first page's result is not missed.
        viewModel.movieList(key).observe(viewLifecycleOwner, Observer { data ->
            isLoading = false
            // A MovieData result is used directly. Any other value is cast to MovieHistoriesData,
            // where null data becomes an empty list, and a third type throws.
            val movies = (data as? MovieData)?.data ?: (data as MovieHistoriesData).data.orEmpty()
            // A page shorter than PAGE_SIZE ends paging: 30 items allow another request, 12 do
            // not. A full last page of 30 costs one more request, which returns 0 items.
            isLastPage = movies.size < PAGE_SIZE
            movieHistoryAdapter?.let {
                // page is the value loadPage last stored, so page 1 replaces the history items and
                // later pages append to them.
                if (page == 1) it.items.clear()
                it.items.addAll(movies)
                it.notifyDataSetChanged()
            }
            movieAdapter?.setData(movies, append = page > 1)
        })
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom. Because onScrolled fires many
                // times, the isLoading check prevents duplicate page requests.
                if (!recyclerView.canScrollVertically(1) && !isLoading && !isLastPage) loadPage(page + 1)
            }
        })
        loadPage(1)
    }

    /**
     * For example, moreId 5, type "movie" and category "action" give "showAll 5 movie action". The
     * same key is used for observing and fetching.
     */
    fun listKey() = requireArguments().let { "showAll ${it.getInt(ARG_MORE_ID)} ${it.getString(ARG_TYPE)} ${it.getString(ARG_CATEGORY)}" }

    fun loadPage(page: Int) {
        // page is stored before the request so the observer knows whether to replace or append.
        this.page = page
        isLoading = true
        val args = requireArguments()
        val viewModel = viewModelLazy.value as MovieViewModel
        val moreId = args.getInt(ARG_MORE_ID)
        if (moreId == HISTORY) viewModel.fetchMovieHistories(page, PAGE_SIZE, listKey())
        else viewModel.fetchMovieList(listKey(), moreId, args.getString(ARG_TYPE).orEmpty(), args.getString(ARG_CATEGORY).orEmpty(), page, PAGE_SIZE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = ShowAllFragment::class.java.name
        /**
         * A sentinel moreId that selects the history fetch instead of a section fetch.
         */
        const val HISTORY = -1
        const val PAGE_SIZE = 30
        const val ARG_TITLE = "title"
        const val ARG_MORE_ID = "more_id"
        const val ARG_TYPE = "type"
        const val ARG_CATEGORY = "category"

        /**
         * Arguments are put in a Bundle, so they survive fragment recreation and are read back
         * through requireArguments.
         */
        fun newInstance(title: String, moreId: Int, type: String, category: String) = ShowAllFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putInt(ARG_MORE_ID, moreId)
                putString(ARG_TYPE, type)
                putString(ARG_CATEGORY, category)
            }
        }
    }
}
