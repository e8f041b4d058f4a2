/*
 * Shows the user's play-lists in a horizontal strip and the favourites of the selected one in a
 * three-column grid. Both come from the activity's MovieViewModel. Each play-list update keeps the
 * current selection if it is still there, otherwise picks the first, and then fetches that list's
 * favourites. Those favourites come back on the shared "favorites" movie list. Tapping a play-list
 * fetches its favourites directly. A long press removes a favourite on the server through the view
 * model and in the grid at once. The add button opens a reused input sheet; the delete button asks
 * for confirmation first.
 */
package com.belvenex.mainapp.main.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvenex.R
import com.belvenex.base.api.model.MovieFavoriteData
import com.belvenex.base.api.model.PlayList
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.bottomsheet.playlist.PlayListBottomSheetFragment
import unnamed.DeleteConfirmDialog
import unnamed.FragmentFavoritesBinding
import unnamed.ConfirmDialogListener
import unnamed.MovieBannerAdapter
import unnamed.MovieViewModel
import unnamed.MovieSelectionCallback
import unnamed.TabPosition
import unnamed.PlayListAdapter
import unnamed.PlayListSelectListener
import unnamed.PlaylistCallback

/**
 * The favourites tab: the user's play-lists ("ALL" first) and the favourites of the picked one;
 * "+" creates a play-list, the bin deletes the picked one, a long press removes a favourite.
 */
class FavoritesFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentFavoritesBinding? = null
    var playListAdapter: PlayListAdapter? = null
    var favoriteAdapter: MovieBannerAdapter? = null
    var playListSheet: PlayListBottomSheetFragment? = null
    var deleteDialog: DeleteConfirmDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(false)
        mainActivity?.selectTab(TabPosition.FAVORITES_TAB)
        // A tapped play-list fetches the first page of its favourites right away.
        val playLists = PlayListAdapter(PlayListSelectListener { loadFavorites(it) })
        playListAdapter = playLists
        binding?.rcvPlayLists?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.rcvPlayLists?.adapter = playLists
        val favorites = MovieBannerAdapter(MovieSelectionCallback { mainActivity?.showMovieDetail(it) }, longClick = MovieSelectionCallback { movie ->
            // Shown here, so a favourite: the toggle takes it out.
            movie.isFavorite = true
            viewModel().removeFavorite(movie, null)
            // The card leaves the grid at once rather than after a refetch.
            favoriteAdapter?.items?.remove(movie)
            favoriteAdapter?.notifyDataSetChanged()
        })
        favoriteAdapter = favorites
        binding?.rcvFavorites?.layoutManager = GridLayoutManager(requireContext(), 3)
        binding?.rcvFavorites?.adapter = favorites
        viewModel().playListsLiveData.observe(viewLifecycleOwner, Observer { lists ->
            playLists.items = (lists as? List<*>).orEmpty().filterIsInstance<PlayList>()
            // Keeps the selection across refreshes. After a delete, for example, the removed list
            // is no longer in items, so the first one is selected, or null when there are none.
            if (playLists.selected !in playLists.items) playLists.selected = playLists.items.firstOrNull()
            playLists.notifyDataSetChanged()
            // Every play-list update refetches favourites, so creating or deleting a list
            // refreshes the grid; with no play-lists nothing is fetched and the grid keeps its old
            // cards.
            playLists.selected?.let { loadFavorites(it) }
        })
        // Every play-list's favourites arrive on this one "favorites" list, so the grid shows the
        // latest value posted there.
        viewModel().movieList("favorites").observe(viewLifecycleOwner, Observer { favorites.setData((it as MovieFavoriteData).data) })
        binding?.buttonAddPlayList?.setOnClickListener {
            // The sheet is created on the first tap and reused afterwards, holding a
            // PlaylistCallback with this fragment and mode 2.
            val sheet = playListSheet ?: PlayListBottomSheetFragment().also {
                it.callback = PlaylistCallback(this, 2)
                playListSheet = it
            }
            sheet.showInputDialog(requireContext())
        }
        binding?.buttonDeletePlayList?.setOnClickListener { confirmDelete() }
        // This starts the chain: the play-list observer then picks a list and loads its
        // favourites.
        viewModel().fetchUserPlayLists()
    }

    /**
     * Always asks for page 1 with PAGE_SIZE items; no further pages are requested here.
     */
    fun loadFavorites(playList: PlayList) = viewModel().fetchFavorites(playList.id, 1, PAGE_SIZE)

    /** The picked play-list (not "ALL") goes after the user confirms. */
    fun confirmDelete() {
        // A play-list with a null id cannot be deleted, so the tap does nothing then, as it does
        // when nothing is selected.
        val playList = playListAdapter?.selected?.takeIf { it.id != null } ?: return
        // The dialog is built once, but its listener and message are set on each call so it acts
        // on the play-list selected now and not on an earlier one.
        val dialog = deleteDialog ?: DeleteConfirmDialog(requireContext()).also {
            it.setTitle(getString(R.string.play_list_delete_title))
            it.setButtonText(getString(R.string.btn_delete_label))
            deleteDialog = it
        }
        dialog.listener = object : ConfirmDialogListener {
            override fun onConfirm() {
                dialog.dismiss()
                viewModel().deletePlayList(playList)
            }

            override fun dismissDialog() = dialog.dismiss()
        }
        dialog.setMessage(playList.name.orEmpty())
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Uses the activity's MovieViewModel, the same instance HomeFragment and FilterFragment use.
     */
    fun viewModel(): MovieViewModel = (requireActivity() as MainActivity).movieViewModel

    companion object {
        val TAG: String = FavoritesFragment::class.java.name
        const val PAGE_SIZE = 30
    }
}
