/*
 * Lists news posts in a vertical RecyclerView fed by a ContentViewModel's news-post LiveData, and
 * offers a button that opens the post-writing screen. The list is fetched when the view is created
 * and again each time the fragment is unhidden, so switching back to this tab refreshes it.
 * onViewCreated calls onHiddenChanged(false) itself so the bottom bar and selected tab are set on
 * first display too.
 */
package com.belvenex.mainapp.main.newspost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.newspost.createnewspost.CreateNewsPostFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ContentViewModel
import unnamed.FragmentNewsPostBinding
import unnamed.TabPosition
import unnamed.NewsPostAdapter

/** The news tab: the posts (a tap opens one) and writing a new one. */
class NewsPostFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentNewsPostBinding? = null
    var adapter: NewsPostAdapter? = null
    val viewModel: ContentViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewsPostBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        // View is already set when onViewCreated runs, so this call fetches the posts as well as
        // showing the bottom bar and selecting the tab.
        onHiddenChanged(false)
        adapter = NewsPostAdapter(requireContext()).also { it.listener = NewsPostAdapter.NewsPostListener(this) }
        binding?.rcvNewsPost?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rcvNewsPost?.adapter = adapter
        binding?.btnCreatePost?.setOnClickListener {
            mainActivity?.navigateToFragment(CreateNewsPostFragment.TAG, null, true)
        }
        viewModel.newsPostsLiveData.observe(viewLifecycleOwner) {
            // A null data list shows as empty, and the whole list is redrawn on each update.
            adapter?.items = it.data.orEmpty()
            adapter?.notifyDataSetChanged()
        }
        viewModel.fetchNewsPosts()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mainActivity?.setBottomNavGone(false)
            mainActivity?.selectTab(TabPosition.NEWS_POST)
            // The view check stops an unhide that comes before the view exists from fetching.
            if (view != null) viewModel.fetchNewsPosts()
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
