package com.belvenex.mainapp.main.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.base.ui.BaseFragment
import unnamed.FragmentDetailBinding

/** A movie's detail screen, for the movie id in its arguments (the screen itself comes later). */
class DetailFragment : BaseFragment() {
    var binding: FragmentDetailBinding? = null
    val movieId: Int get() = arguments?.getInt(KEY_MOVIE_ID, -1) ?: -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "DetailFragment"
        const val KEY_FRAGMENT_TAG = "key_fragment_tag"
        const val KEY_MOVIE_ID = "key_movie_id"
        const val KEY_IS_LOGIN = "key_is_login"
        const val KEY_IS_PLAYING = "key_is_playing"

        /** One tag per movie, so each movie's detail keeps its own place on the back stack. */
        @JvmStatic
        fun buildTag(movieId: Int): String = "${TAG}_$movieId"

        @JvmStatic
        fun newInstance(tag: String, movieId: Int, isLogin: Boolean, isPlaying: Boolean): DetailFragment =
            DetailFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_FRAGMENT_TAG, tag)
                    putInt(KEY_MOVIE_ID, movieId)
                    putBoolean(KEY_IS_LOGIN, isLogin)
                    putBoolean(KEY_IS_PLAYING, isPlaying)
                }
            }
    }
}
