package unnamed

import android.view.View
import com.belvenex.R
import com.belvenex.base.api.model.ItemMovieData
import com.belvenex.mainapp.main.bottomsheet.playlist.PlayListBottomSheetFragment
import com.belvenex.mainapp.main.home.HomeFragment

class HighlightClickListener(
    val movie: ItemMovieData,
    val fragment: HomeFragment,
    val flag: Int
) : View.OnClickListener {

    /**
     * Same listener with the fragment passed first; it forwards to the primary constructor.
     */
    constructor(fragment: HomeFragment, movie: ItemMovieData, flag: Int) : this(movie, fragment, flag)

    override fun onClick(v: View?) {

        // Flag 0 and any unknown flag show the movie detail, 2 opens the detail by id, and 1
        // toggles the favorite.
        when (flag) {
            0 -> {
                fragment.mainActivity?.showMovieDetail(movie)
            }

            2 -> {
                val id = movie.id
                // A movie without an id opens nothing.
                if (id != null) {
                    fragment.mainActivity?.openDetail(
                        id.toInt(), true, false
                    )
                }
            }

            1 -> {
                if (movie.isFavorite == true) {
                    // already a favorite: remove it
                    fragment.obtainViewModel().removeFavorite(movie, null)
                    fragment.binding?.favoriteImage?.setImageResource(R.drawable.ic_add)
                } else {
                    // not a favorite yet: let the user pick a playlist
                    if (fragment.playListBottomSheet == null) {
                        val title = fragment.getString(R.string.play_list_bottom_sheet_header_title_select)
                        fragment.playListBottomSheet = PlayListBottomSheetFragment(title).also {
                            it.listener = fragment.playListListener
                        }
                    }
                    val playListSheet = fragment.playListBottomSheet
                    // The flag is set before show, so a second tap cannot open the sheet twice.
                    if (playListSheet?.isShowing == false) {
                        // mark as shown so the sheet is not opened twice
                        playListSheet?.isShowing = true
                        // show throws IllegalStateException once the fragment's state is saved;
                        // the exception is logged, the click is dropped and a later tap may show it.
                        try {
                            playListSheet?.show(fragment.childFragmentManager, fragment.playListBottomSheet?.tag ?: "playListBottomSheetForAddFavoriteHomeHighlight")
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                            playListSheet?.isShowing = false
                        }

                    }
                }

            }

            else -> {
                fragment.mainActivity?.showMovieDetail(movie)
            }
        }
    }
}
