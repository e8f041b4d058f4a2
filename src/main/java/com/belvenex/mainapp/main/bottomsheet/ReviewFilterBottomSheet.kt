/*
 * Lets the user pick review filters. The held ids and filtersLabel are read only when the view is
 * created, so a caller sets them first for the sheet to show earlier picks. select reads the ids
 * back right after ReviewFilterListener has handled a pick, and apply passes whatever the four
 * fields hold at that moment.
 */
package com.belvenex.mainapp.main.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import com.belvenex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.LayoutReviewFilterBottomSheetBinding
import unnamed.ReviewFilterListener
import unnamed.SortOption

/**
 * The reviews' filters in four slots (recommendation, spoilers, reviewer, order); each slot's pick
 * goes through ReviewFilterListener, and apply hands the picked ids (-1 for any) to onApply.
 */
class ReviewFilterBottomSheet : BottomSheetDialogFragment() {
    var binding: LayoutReviewFilterBottomSheetBinding? = null
    var firstFilterId = ANY
    var secondFilterId = ANY
    var thirdFilterId = ANY
    /**
     * The order slot has no "any" entry; 0 is its first option, the newest order.
     */
    var fourthFilterId = 0
    var filtersLabel: CharSequence = ""
    var onApply: ((Int, Int, Int, Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutReviewFilterBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val slots = options()
        binding?.apply {
            listOf(firstFilterText, secondFilterText, thirdFilterText, fourthFilterText).forEachIndexed { i, text ->
                val ids = listOf(firstFilterId, secondFilterId, thirdFilterId, fourthFilterId)
                // Shows the option whose id matches the held id. An id that is not in the slot's
                // list falls back to the slot's first option; for example, an unknown 5 in the
                // first slot shows the "any" option.
                text.text = slots[i].firstOrNull { it.id == ids[i] }?.name ?: slots[i][0].name
                text.setOnClickListener { pick(text, i + 1, slots[i]) }
            }
            filtersText.text = filtersLabel
            btnApply.setOnClickListener {
                onApply?.invoke(firstFilterId, secondFilterId, thirdFilterId, fourthFilterId)
                dismiss()
            }
        }
    }

    /** Picks one option of a slot; the combined label follows. */
    fun pick(anchor: TextView, slot: Int, choices: List<SortOption>) {
        val menu = PopupMenu(requireContext(), anchor)
        // Each menu item's id is its option's index, which the click handler uses to look the
        // option up again in choices.
        choices.forEachIndexed { i, option -> menu.menu.add(0, i, i, option.name) }
        menu.setOnMenuItemClickListener { menuItem ->
            select(slot, choices[menuItem.itemId])
            true
        }
        menu.show()
    }

    fun select(slot: Int, option: SortOption) {
        ReviewFilterListener(this, slot).onFilterSelected(option)
        val ids = listOf(firstFilterId, secondFilterId, thirdFilterId, fourthFilterId)
        // Keeps, for each slot, the matching option unless it is "any". For example, ids (1, -1,
        // -1, 0) give the recommended option and the newest option. The order slot is included
        // whenever it holds 0 or 1, since neither id equals ANY.
        val picked = options().mapIndexedNotNull { i, choices -> choices.firstOrNull { it.id == ids[i] && it.id != ANY } }
        // Single picks use slots 1 to 4 (pick passes i + 1), so this combined call goes through
        // slot 0.
        ReviewFilterListener(this, 0).onFiltersChanged(picked)
    }

    /**
     * Rebuilt from string resources on every call, so it needs the fragment to be attached. Its
     * list order matches the four slots and the four id fields.
     */
    private fun options(): List<List<SortOption>> {
        val any = getString(R.string.review_filter_all)
        return listOf(
            listOf(SortOption(any, ANY), SortOption(getString(R.string.review_filter_recommended), 1), SortOption(getString(R.string.review_filter_not_recommended), 0)),
            listOf(SortOption(any, ANY), SortOption(getString(R.string.review_filter_spoiler), 1), SortOption(getString(R.string.review_filter_no_spoiler), 0)),
            listOf(SortOption(any, ANY), SortOption(getString(R.string.review_filter_following), 1)),
            listOf(SortOption(getString(R.string.review_filter_newest), 0), SortOption(getString(R.string.review_filter_most_liked), 1)),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val ANY = -1
        val TAG: String = ReviewFilterBottomSheet::class.java.name
    }
}
