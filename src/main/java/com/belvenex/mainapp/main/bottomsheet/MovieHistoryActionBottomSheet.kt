/*
 * Offers the actions for one watch-history entry, which must be put in `movieHistory` before the
 * view is created. The remove button shows a delete confirmation whose message is the entry's
 * title. The dialog is built on the first tap and then reused; only its message is refreshed on
 * each later tap.
 */
package com.belvenex.mainapp.main.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvenex.R
import com.belvenex.base.api.model.ItemMovieData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.DeleteConfirmDialog
import unnamed.LayoutMovieHistoryActionBottomSheetBinding
import unnamed.MultiTaskHandler

/** A watch-history entry's actions: remove it after confirming (the host is in `listener`, a FilterChangeListener). */
class MovieHistoryActionBottomSheet : BottomSheetDialogFragment() {
    var binding: LayoutMovieHistoryActionBottomSheetBinding? = null
    var movieHistory: ItemMovieData? = null
    var listener: Any? = null
    var confirmDialog: DeleteConfirmDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutMovieHistoryActionBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.movieName?.text = movieHistory?.title
        binding?.buttonRemove?.setOnClickListener {
            // The dialog is built lazily and kept, so repeated taps show the same dialog instead
            // of creating new ones; its title, button text and handler are set only this once.
            if (confirmDialog == null) {
                confirmDialog = DeleteConfirmDialog(requireContext()).apply {
                    setTitle(getString(R.string.dialog_delete_title))
                    setButtonText(getString(R.string.btn_delete_label))
                    listener = MultiTaskHandler(this@MovieHistoryActionBottomSheet, 0)
                }
            }
            // The message is set outside the one-time setup, so it always names the current entry
            // even if movieHistory has changed. A missing title shows as empty text.
            confirmDialog?.setMessage(movieHistory?.title.orEmpty())
            confirmDialog?.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = MovieHistoryActionBottomSheet::class.java.name
    }
}
