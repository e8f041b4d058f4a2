/*
 * Lists markdown tag buttons in a bottom sheet. A tap inserts the button's own text into the
 * EditText held in `target`, then closes the sheet. `target` must be set before the tap; if it is
 * null, the tap does nothing and the sheet stays open.
 */
package com.belvenex.mainapp.main.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.LayoutMarkdownTagSupportedBottomSheetBinding

/** The markdown tags a review supports; a tap puts the tag into the review's text at the cursor. */
class MarkdownTagBottomSheet : BottomSheetDialogFragment() {
    var binding: LayoutMarkdownTagSupportedBottomSheetBinding? = null
    var target: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutMarkdownTagSupportedBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            listOf(tagBold, tagItalic, tagSpoiler).forEach { tag -> tag.setOnClickListener { insert(tag.text.toString()) } }
        }
    }

    fun insert(tag: String) {
        val input = target ?: return
        // selectionStart is -1 when the field has no cursor; clamping it to 0 puts the tag at the
        // start instead of passing an index the insert cannot take.
        val at = input.selectionStart.coerceAtLeast(0)
        input.text.insert(at, tag)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = MarkdownTagBottomSheet::class.java.name
    }
}
