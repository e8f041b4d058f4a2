package com.belvenex.mainapp.main.bottomsheet.filter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.FilterChangeListener
import unnamed.LayoutFilterBottomSheetBinding
import unnamed.SortOption

/**
 * Lists the options, the selected one marked; a tap selects it (alone, unless multiSelect), hands it
 * to the listener and, with single choice, closes the sheet.
 */
class FilterBottomSheetDialogFragment(
    val options: MutableList<SortOption>,
    val listener: FilterChangeListener,
    val multiSelect: Boolean,
) : BottomSheetDialogFragment() {
    var binding: LayoutFilterBottomSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutFilterBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = binding?.llSortOptions ?: return
        options.forEach { option ->
            val row = TextView(requireContext()).apply {
                text = option.name
                textSize = 16f
                setPadding(0, 24, 0, 24)
                setTextColor(if (option.isSelected) Color.parseColor("#2196F3") else Color.parseColor("#212121"))
                setOnClickListener {
                    if (!multiSelect) options.forEach { it.isSelected = false }
                    option.isSelected = if (multiSelect) !option.isSelected else true
                    listener.onFilterSelected(option)
                    if (!multiSelect) dismiss()
                }
            }
            list.addView(row)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
