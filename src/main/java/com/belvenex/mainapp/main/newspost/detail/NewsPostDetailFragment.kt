/*
 * Shows one news post's title and content with its comment list, loaded through a ContentViewModel
 * by the id in the arguments, and lets the user post a comment. The post and its comments are
 * fetched when the view is created. After a comment is stored, the input is cleared and the
 * comments are fetched again. The commenter id comes from the preferences of the activity's movie
 * view model.
 */
package com.belvenex.mainapp.main.newspost.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ContentViewModel
import unnamed.DismissClickListener
import unnamed.FragmentNewsPostDetailBinding
import unnamed.NewsPostCommentAdapter
import unnamed.TextFilterWatcher

/** A news post with its comments, for the id in the "NEWS_POST_ID" argument; the send icon posts a comment. */
class NewsPostDetailFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentNewsPostDetailBinding? = null
    var commentAdapter: NewsPostCommentAdapter? = null
    val viewModel: ContentViewModel by viewModel()
    /**
     * Read on each access. Without arguments, or without the key, the id is -1, and that value is
     * still passed to the fetch and post calls.
     */
    val newsPostId: Int get() = arguments?.getInt("NEWS_POST_ID", -1) ?: -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewsPostDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(true)
        binding?.btnBack?.setOnClickListener(DismissClickListener(this, 9))
        binding?.commentInput?.addTextChangedListener(TextFilterWatcher(this, 3))
        commentAdapter = NewsPostCommentAdapter(requireContext())
        binding?.rcvComments?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rcvComments?.adapter = commentAdapter
        binding?.icon?.setOnClickListener { sendComment() }
        viewModel.newsPostDetailLiveData.observe(viewLifecycleOwner) {
            // A null title or null content shows as empty text.
            binding?.tvTitle?.text = it.title ?: ""
            binding?.tvContent?.text = it.content ?: ""
        }
        viewModel.newsCommentsLiveData.observe(viewLifecycleOwner) {
            commentAdapter?.items = it.data.orEmpty()
            commentAdapter?.notifyDataSetChanged()
        }
        // A stored comment: the field empties and the list reloads.
        viewModel.newsCommentResult.observe(viewLifecycleOwner) {
            binding?.commentInput?.setText("")
            viewModel.fetchNewsComments(newsPostId)
        }
        viewModel.fetchNewsPostDetail(newsPostId)
        viewModel.fetchNewsComments(newsPostId)
    }

    /** Posts the typed comment; a blank one sends nothing. */
    fun sendComment() {
        val text = binding?.commentInput?.text?.toString().orEmpty()
        // Whitespace-only text counts as blank. The input is cleared only by the result observer,
        // not here.
        if (text.isBlank()) return
        // If any link in this chain is null, -1 is sent as the user id.
        val userId = mainActivity?.movieViewModel?.appPreferences?.getUserId() ?: -1
        viewModel.postNewsComment(newsPostId, text, userId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = NewsPostDetailFragment::class.java.name
    }
}
