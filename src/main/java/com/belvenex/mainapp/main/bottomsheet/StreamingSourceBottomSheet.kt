/*
 * Lists the servers of the episode held by the detail screen's view model, read once when the view
 * is created. The servers are reached through `observer`, so `observer` must be set before the
 * sheet is shown. Any null along that chain gives an empty list, not a failure. The adapter stays
 * in `adapter` so the opener can reach it after a pick, and the binding is dropped with the view.
 */
package com.belvenex.mainapp.main.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.LayoutStreamingSourceBottomsheetBinding
import unnamed.StreamingSourceAdapter
import unnamed.StreamingSourceListener
import unnamed.StreamingSourceObserver

/** The servers of the selected episode; a pick resolves the stream (StreamingSourceListener). */
class StreamingSourceBottomSheet : BottomSheetDialogFragment() {
    var binding: LayoutStreamingSourceBottomsheetBinding? = null
    var observer: StreamingSourceObserver? = null
    var adapter: StreamingSourceAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = LayoutStreamingSourceBottomsheetBinding.inflate(inflater, container, false)
        this.binding = binding
        val adapter = StreamingSourceAdapter(requireContext())
        adapter.streamingSourceListener = StreamingSourceListener(this)
        // The servers are copied into the adapter only here, so an episode change while the sheet
        // is open is not shown until the view is created again.
        adapter.sources = observer?.fragment?.viewModel()?.episode?.servers.orEmpty()
        this.adapter = adapter
        binding.rcvStreamingSource.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvStreamingSource.adapter = adapter
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "StreamingSourceBottomSheet"
    }
}
