package com.belvenex.mainapp.main.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import unnamed.FragmentFavoritesBinding
import unnamed.MovieHistoryViewModel
import unnamed.NavigationTab2

/** The favourites tab: the user's play-lists and their movies. */
class FavoritesFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentFavoritesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavVisible(false)
        mainActivity?.selectTab(NavigationTab2.FAVORITES_TAB)
        viewModel().fetchUserPlayLists()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun viewModel(): MovieHistoryViewModel = (requireActivity() as MainActivity).movieViewModel

    companion object {
        val TAG: String = FavoritesFragment::class.java.name
    }
}
