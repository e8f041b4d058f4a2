/*
 * Builds the home tab. At the top is a highlight taken from the first recommended movie. Below
 * come a watch-history row, three typed sections, an "all" section and seven list sections. Each
 * is a horizontal row fed by the activity's MovieViewModel. Every section observes its own "home
 * <kind>" movie list before asking for its first page, and its "see all" click goes to
 * HomeClickListener with the same kind. The highlight's buttons use HighlightClickListener, and
 * playListListener adds the highlight to a play-list. openMoreList and openTypeList push the
 * full-list and filter screens. On Android 13 and later the notification permission is requested
 * whenever the view is created and it is not yet granted.
 */
package com.belvenex.mainapp.main.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvenex.R
import com.belvenex.base.api.model.ItemMovieData
import com.belvenex.base.api.model.MovieData
import com.belvenex.base.api.model.MovieHistoriesData
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.bottomsheet.playlist.PlayListBottomSheetFragment
import com.belvenex.mainapp.main.filter.FilterFragment
import com.belvenex.mainapp.main.showall.ShowAllFragment
import com.bumptech.glide.Glide
import unnamed.CategorySelectListener
import unnamed.FilterChangeListener
import unnamed.FragmentHomeNewBinding
import unnamed.HomeCategoryListener
import unnamed.HomeClickListener
import unnamed.HighlightClickListener
import unnamed.HomeFragmentCallback
import unnamed.MovieBannerAdapter
import unnamed.MovieSelectionCallback
import unnamed.MovieViewModel
import unnamed.PlayListSelectListener
import unnamed.PlaylistCallback
import unnamed.setVisibleIf

/**
 * The home tab: the highlight (recommended), the watch history, the typed, "all" and list sections
 * (each from its list endpoint, `moreId` in MovieViewModel.fetchMovieList), a header that darkens
 * while scrolling, profile and search buttons and the category dialog.
 */
class HomeFragment : BaseFragment() {
    var binding: FragmentHomeNewBinding? = null
    var mainActivity: MainActivity? = null
    var movieHistoryAdapter: MovieHistoryAdapter? = null
    var playListBottomSheet: PlayListBottomSheetFragment? = null
    var highlightMovie: ItemMovieData? = null
    /**
     * Handed to the activity in onViewCreated so that picks in the category dialog reach this
     * fragment.
     */
    val categoryClickListener: CategorySelectListener = HomeCategoryListener(this)
    /**
     * Registered when the fragment is built, because the Activity Result API needs registration
     * before the fragment starts. HomeFragmentCallback also serves as the scroll listener, so it
     * is cast to the result callback type here.
     */
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        HomeFragmentCallback(this) as ActivityResultCallback<Map<String, Boolean>>,
    )

    /** The highlight movie goes into the picked play-list. */
    val playListListener = PlayListSelectListener { playList ->
        highlightMovie?.let {
            // Does nothing until a highlight has been shown; the icon switches to "added" at once,
            // without waiting for the server's answer.
            obtainViewModel().toggleFavorite(it, playList.id)
            binding?.favoriteImage?.setImageResource(R.drawable.ic_added)
        }
    }

    /**
     * Each section's setup: moreId picks the list endpoint, and the page type and short name go
     * into its fetch. The first typed section, for example, asks list 1 for shows with category
     * "All".
     */
    var firstTypedSectionMoreId = 1
    var firstTypedSectionPageType = MovieData.Companion.MovieType.SHOWS.type
    var firstTypedSectionShortName = "All"
    var secondTypedSectionMoreId = 1
    var secondTypedSectionPageType = MovieData.Companion.MovieType.MOVIE.type
    var secondTypedSectionShortName = "All"
    var thirdTypedSectionMoreId = 2
    var thirdTypedSectionPageType = MovieData.Companion.MovieType.SHOWS.type
    var thirdTypedSectionShortName = "All"
    /**
     * List sections use moreIds 0 to 6 in order, always with the ALL type; the "all" section uses
     * list 7 directly.
     */
    var firstListSectionMoreId = 0
    var firstListSectionShortName = "All"
    var secondListSectionMoreId = 1
    var secondListSectionShortName = "All"
    var thirdListSectionMoreId = 2
    var thirdListSectionShortName = "All"
    var fourthListSectionMoreId = 3
    var fourthListSectionShortName = "All"
    var fifthListSectionMoreId = 4
    var fifthListSectionShortName = "All"
    var sixthListSectionMoreId = 5
    var sixthListSectionShortName = "All"
    var seventhListSectionMoreId = 6
    var seventhListSectionShortName = "All"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHomeNewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(false)
        mainActivity?.categoryClickListener = categoryClickListener
        // The view was just created, so the binding is set; the return only guards the type.
        val binding = binding ?: return
        binding.scrollView.setOnScrollChangeListener(HomeFragmentCallback(this))
        binding.buttonProfile.setOnClickListener(HomeClickListener(this, 3))
        binding.buttonSearch.setOnClickListener(HomeClickListener(this, 4))
        binding.buttonShows.setOnClickListener(HomeClickListener(this, 5))
        binding.buttonMovies.setOnClickListener(HomeClickListener(this, 6))
        binding.buttonCategories.setOnClickListener(HomeClickListener(this, 7))

        val viewModel = obtainViewModel()
        // FilterChangeListener mode 0 is the host that the history rows hand to their action
        // sheets.
        movieHistoryAdapter = MovieHistoryAdapter(host = FilterChangeListener(this, 0))
        binding.rcvHistory.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rcvHistory.adapter = movieHistoryAdapter
        // History "see all" uses ShowAllFragment.HISTORY as its list id and the title shown on
        // screen.
        binding.historyMore.setOnClickListener { openMoreList(binding.historyTitle.text.toString(), ShowAllFragment.HISTORY, MovieData.Companion.MovieType.ALL.type, "All") }
        viewModel.movieList("history").observe(viewLifecycleOwner, Observer { data ->
            movieHistoryAdapter?.items = (data as MovieHistoriesData).data.orEmpty().toMutableList()
            movieHistoryAdapter?.notifyDataSetChanged()
            // The row is hidden when the history is empty, including when the data list is null.
            binding.historyLayout.setVisibleIf(movieHistoryAdapter?.items?.isNotEmpty() == true)
        })
        viewModel.fetchMovieHistories(1, PAGE_SIZE)

        // Only the first recommended movie is used; an empty or null list keeps the previous
        // highlight, because showHighlight returns on null.
        viewModel.movieList("recommend").observe(viewLifecycleOwner, Observer { data -> showHighlight((data as MovieData).data?.firstOrNull()) })
        viewModel.fetchRecommend()

        val all = MovieData.Companion.MovieType.ALL.type
        section(0, binding.firstTypedSectionList, binding.firstTypedSectionMore, firstTypedSectionMoreId, firstTypedSectionPageType, firstTypedSectionShortName)
        section(1, binding.secondTypedSectionList, binding.secondTypedSectionMore, secondTypedSectionMoreId, secondTypedSectionPageType, secondTypedSectionShortName)
        section(2, binding.thirdTypedSectionList, binding.thirdTypedSectionMore, thirdTypedSectionMoreId, thirdTypedSectionPageType, thirdTypedSectionShortName)
        // Kinds 3 to 7 are used by the header buttons above, so the section kinds go from 2
        // straight to 8.
        section(8, binding.allSectionList, binding.allSectionMore, 7, all, "All")
        section(9, binding.firstListSectionList, binding.firstListSectionMore, firstListSectionMoreId, all, firstListSectionShortName)
        section(10, binding.secondListSectionList, binding.secondListSectionMore, secondListSectionMoreId, all, secondListSectionShortName)
        section(11, binding.thirdListSectionList, binding.thirdListSectionMore, thirdListSectionMoreId, all, thirdListSectionShortName)
        section(12, binding.fourthListSectionList, binding.fourthListSectionMore, fourthListSectionMoreId, all, fourthListSectionShortName)
        section(13, binding.fifthListSectionList, binding.fifthListSectionMore, fifthListSectionMoreId, all, fifthListSectionShortName)
        section(14, binding.sixthListSectionList, binding.sixthListSectionMore, sixthListSectionMoreId, all, sixthListSectionShortName)
        section(15, binding.seventhListSectionList, binding.seventhListSectionMore, seventhListSectionMoreId, all, seventhListSectionShortName)

        // The permission exists from API 33 (TIRAMISU). The request repeats on every view creation
        // while it is not granted, and its result goes to HomeFragmentCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    /** One section: its cards, its "see all" (HomeClickListener `kind`) and its first page. */
    private fun section(kind: Int, list: RecyclerView, more: View, moreId: Int, type: String, category: String) {
        // Cards are ranked only for lists 2 to 5: the third typed section and the third to sixth
        // list sections. A card tap goes through HighlightClickListener mode 0, the same as
        // tapping the highlight image.
        val adapter = MovieBannerAdapter(MovieSelectionCallback { HighlightClickListener(this, it, 0).onClick(null) }, ranked = moreId in 2..5)
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        more.setOnClickListener(HomeClickListener(this, kind))
        // A key per kind keeps the sections from overwriting each other's data; kind 9, for
        // example, uses "home 9".
        val key = "home $kind"
        obtainViewModel().movieList(key).observe(viewLifecycleOwner, Observer { adapter.setData((it as MovieData).data) })
        // Each section asks for page 1 of PAGE_SIZE (20) movies.
        obtainViewModel().fetchMovieList(key, moreId, type, category, 1, PAGE_SIZE)
    }

    fun showHighlight(movie: ItemMovieData?) {
        // The movie is stored before the binding check so playListListener can use it even without
        // a view.
        highlightMovie = movie ?: return
        val binding = binding ?: return
        val favoriteIds = obtainViewModel().favoriteMovieIdsLiveData.value as? List<*>
        // Favourite state is decided once. A movie already carrying isFavorite keeps it; otherwise
        // it is looked up in the loaded favourite ids, and ids that are not loaded or not a list
        // count as not favourite.
        if (movie.isFavorite == null) movie.isFavorite = favoriteIds?.contains(movie.id) == true
        binding.highlightTitle.text = movie.title
        Glide.with(binding.highlightImage).load(movie.image).placeholder(R.drawable.placeholder_thumbnail).into(binding.highlightImage)
        binding.favoriteImage.setImageResource(if (movie.isFavorite == true) R.drawable.ic_added else R.drawable.ic_add)
        binding.favoriteImage.setOnClickListener(HighlightClickListener(this, movie, 1))
        binding.highlightImage.setOnClickListener(HighlightClickListener(this, movie, 0))
        binding.highlightPlay.setOnClickListener(HighlightClickListener(this, movie, 2))
        // The sheet is created the first time a highlight is shown and then kept on the fragment,
        // across view recreation.
        if (playListBottomSheet == null) {
            playListBottomSheet = PlayListBottomSheetFragment(getString(R.string.play_list_bottom_sheet_header_title_select)).also {
                it.listener = playListListener
                it.callback = PlaylistCallback(this, 4)
            }
        }
    }

    /** "See all": one section in full, paged. */
    fun openMoreList(title: String, moreId: Int, pageType: String, shortName: String) {
        // The tag holds list id, page type and short name, so each "see all" list gets its own
        // tag.
        mainActivity?.navigateToFragment("${ShowAllFragment.TAG} $moreId $pageType $shortName", ShowAllFragment.newInstance(title, moreId, pageType, shortName), true)
    }

    /** The movies of a type and category (the filter screen). */
    fun openTypeList(type: String, category: String) {
        // The tag holds type and category, so each filter combination gets its own tag.
        mainActivity?.navigateToFragment("${FilterFragment.TAG} $type $category", FilterFragment.newInstance(type, category), true)
    }

    fun obtainViewModel(): MovieViewModel = (requireActivity() as MainActivity).movieViewModel

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Home can be hidden rather than destroyed. Other screens, such as the filter, hide the
        // bottom navigation, so it is shown again when home reappears.
        if (!hidden) mainActivity?.setBottomNavGone(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "HomeFragment"
        /**
         * Home rows load 20 per page, while the favourites and filter grids load 30.
         */
        const val PAGE_SIZE = 20
    }
}
