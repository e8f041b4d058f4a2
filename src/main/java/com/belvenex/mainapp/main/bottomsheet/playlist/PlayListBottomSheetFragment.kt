package com.belvenex.mainapp.main.bottomsheet.playlist

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.LayoutPlayListBottomSheetBinding

/**
 * The play-list sheet under a title: the user's play-lists to add a movie to (the list comes with
 * the favourites' own work); `callback` is the opener's PlaylistCallback, `listener` its pick.
 */
class PlayListBottomSheetFragment(val title: String = "") : BottomSheetDialogFragment() {
    var binding: LayoutPlayListBottomSheetBinding? = null
    var isShowing: Boolean = false
    var listener: Any? = null
    var callback: Any? = null
    var inputDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutPlayListBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.headerTitle?.text = title
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
