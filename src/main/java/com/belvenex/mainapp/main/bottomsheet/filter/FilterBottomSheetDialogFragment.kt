/*
 * Shows the caller's SortOption list under `title` in a bottom sheet, with picks reported through
 * a FilterSheetHolder wrapping this sheet. All inputs come through the constructor, so `options`,
 * `multiSelect` and `title` are fixed for the life of the instance. Only `listener` can be
 * replaced after construction.
 */
package com.belvenex.mainapp.main.bottomsheet.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.FilterChangeListener
import unnamed.FilterListAdapter
import unnamed.FilterSheetHolder
import unnamed.LayoutFilterBottomSheetBinding
import unnamed.SortOption

/** A list of options to pick from (one, or several when `multiSelect`); the picks go to `listener`. */
class FilterBottomSheetDialogFragment(
    val options: MutableList<SortOption>,
    var listener: FilterChangeListener?,
    val multiSelect: Boolean,
    val title: String = "",
) : BottomSheetDialogFragment() {
    var binding: LayoutFilterBottomSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutFilterBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.headerTitle?.text = title
        binding?.rcvFilters?.layoutManager = LinearLayoutManager(requireContext())
        // The adapter gets the negation of `multiSelect`, so a single-choice sheet passes true.
        // The adapter is built on each view creation, with the same `options` list.
        binding?.rcvFilters?.adapter = FilterListAdapter(options, !multiSelect).also { it.listener = FilterSheetHolder(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
