/*
 * Lists the player's subtitles in a bottom sheet. `subtitles` must be set before the view is
 * created, because it is copied into the adapter only in onCreateView. Search input goes to a
 * TextFilterWatcher in mode 0 tied to this sheet, and picks go to a SubtitleListener on this
 * sheet.
 */
package com.belvenex.mainapp.main.bottomsheet.subtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.LayoutSubtitleBottomSheetBinding
import unnamed.SubtitleAdapter
import unnamed.SubtitleCallback
import unnamed.SubtitleItem
import unnamed.SubtitleListener
import unnamed.TextFilterWatcher

/** The player's subtitles: a search field filters them by label, a pick selects one. */
class SubtitleBottomSheet : BottomSheetDialogFragment() {
    var binding: LayoutSubtitleBottomSheetBinding? = null
    var subtitles: List<SubtitleItem> = emptyList()
    var adapter: SubtitleAdapter? = null
    var callback: SubtitleCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = LayoutSubtitleBottomSheetBinding.inflate(inflater, container, false)
        this.binding = binding
        val adapter = SubtitleAdapter(SubtitleListener(this))
        // toMutableList makes a new list, so changes made through the adapter's list leave
        // `subtitles` itself unchanged.
        adapter.subtitles = subtitles.toMutableList()
        this.adapter = adapter
        binding.rcvSubtitle.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvSubtitle.adapter = adapter
        binding.edtSearch.addTextChangedListener(TextFilterWatcher(this, 0))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "SubtitleBottomSheet"
    }
}
