/*
 * Shows a three-column grid of movies filtered by type, by category and by an optional year. It
 * starts from the type and category passed to newInstance. Each filter button builds a
 * single-choice sheet through pick, and a pick reaches onFilterPicked with that sheet's mode.
 * onFilterPicked updates one field and calls load. load refreshes the header and button labels and
 * asks the activity's MovieViewModel for page one. The result arrives on the "filter" movie list
 * observed in onViewCreated.
 */
package com.belvenex.mainapp.main.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.belvenex.R
import com.belvenex.base.api.model.MovieData
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.bottomsheet.filter.FilterBottomSheetDialogFragment
import unnamed.FilterChangeListener
import unnamed.FragmentFilterBinding
import unnamed.MovieBannerAdapter
import unnamed.MovieViewModel
import unnamed.MovieSelectionListener
import unnamed.SortOption
import java.util.Calendar

/** Lists by type, category and year; each is picked in a filter sheet (FilterChangeListener modes 2, 3, 4). */
class FilterFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentFilterBinding? = null
    /**
     * The defaults are every type, category "All" and no year; a null year means "All".
     */
    var type: String = MovieData.Companion.MovieType.ALL.type
    var category: String = ALL
    var year: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFilterBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(true)
        binding?.header?.setOnBackClickListener { parentFragmentManager.popBackStack() }
        // Arguments only replace the defaults where present; newInstance always sets both.
        arguments?.let {
            type = it.getString(ARG_TYPE) ?: type
            category = it.getString(ARG_CATEGORY) ?: category
        }
        val adapter = MovieBannerAdapter(MovieSelectionListener(this, 0))
        binding?.rcvMovies?.layoutManager = GridLayoutManager(requireContext(), 3)
        binding?.rcvMovies?.adapter = adapter
        viewModel().movieList("filter").observe(viewLifecycleOwner, Observer { adapter.setData((it as MovieData).data) })
        binding?.buttonType?.setOnClickListener {
            pick(2, R.string.filter_type, MovieData.Companion.MovieType.values().map { it.type }, type)
        }
        binding?.buttonCategory?.setOnClickListener {
            // Only categories the view model has already loaded are offered, so before they load
            // the choice is just "All"; entries without a title are dropped.
            val categories = viewModel().movieCategoriesLiveData.value?.data.orEmpty().mapNotNull { it.title }
            pick(3, R.string.filter_category, listOf(ALL) + categories, category)
        }
        binding?.buttonYear?.setOnClickListener {
            val thisYear = Calendar.getInstance().get(Calendar.YEAR)
            // Offers "All" and then 31 years, newest first: in year Y that is Y, Y-1 … Y-30. With
            // no year set, "All" is marked.
            pick(4, R.string.filter_year, listOf(ALL) + (thisYear downTo thisYear - 30).map { it.toString() }, year?.toString() ?: ALL)
        }
        load()
    }

    /** A single-choice sheet of `names`, the current one marked. */
    fun pick(mode: Int, title: Int, names: List<String>, current: String) {
        // The mark uses an exact string match, so a current value that is not among the names
        // leaves no option marked.
        val options = names.map { name -> SortOption(name).also { it.isSelected = name == current } }.toMutableList()
        // Each mode shows under its own tag, for example "filter 3" for the category sheet.
        FilterBottomSheetDialogFragment(options, FilterChangeListener(this, mode), false, getString(title))
            .show(childFragmentManager, "filter $mode")
    }

    /** A pick from the sheet of `mode` (2 type, 3 category, 4 year): the list reloads. */
    fun onFilterPicked(mode: Int, option: SortOption) {
        // Mode 4 and any other mode fall to the year: "2020" becomes 2020, while "All" or any
        // other non-number becomes null and clears it.
        when (mode) {
            2 -> type = option.name
            3 -> category = option.name
            else -> year = option.name.toIntOrNull()
        }
        load()
    }

    fun load() {
        // The header shows the category, plus the year when one is set, for example "Action 2020"
        // or just "Action"; the type is not part of it.
        binding?.header?.setHeaderTitle(listOfNotNull(category, year?.toString()).joinToString(" "))
        binding?.buttonType?.text = type
        binding?.buttonCategory?.text = category
        // With no year the button shows the filter_year label rather than "All".
        binding?.buttonYear?.text = year?.toString() ?: getString(R.string.filter_year)
        // Every change refetches page 1 with all three filters; a null year is passed as is.
        viewModel().filter(type, category, year, 1, PAGE_SIZE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun viewModel(): MovieViewModel = (requireActivity() as MainActivity).movieViewModel

    companion object {
        val TAG: String = FilterFragment::class.java.name
        const val ALL = "All"
        const val PAGE_SIZE = 30
        const val ARG_TYPE = "type"
        const val ARG_CATEGORY = "category"

        fun newInstance(type: String, category: String) = FilterFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TYPE, type)
                putString(ARG_CATEGORY, category)
            }
        }
    }
}
