package com.belvenex.mainapp.main.bottomsheet.playlist

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvenex.R
import com.belvenex.base.api.model.PlayList
import com.belvenex.mainapp.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.LayoutPlayListBottomSheetBinding
import unnamed.PlayListAdapter
import unnamed.PlayListSelectListener
import unnamed.SwitchClickListener

/**
 * The play-list sheet under a title: the user's play-lists to add a movie to, and "+" for the
 * input dialog that creates one; `callback` is the opener's PlaylistCallback, `listener` its pick.
 */
class PlayListBottomSheetFragment(val title: String = "") : BottomSheetDialogFragment() {
    var binding: LayoutPlayListBottomSheetBinding? = null
    var isShowing: Boolean = false
    var listener: PlayListSelectListener? = null
    var callback: Any? = null
    var inputDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutPlayListBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.headerTitle?.text = title
        val adapter = PlayListAdapter(PlayListSelectListener { playList ->
            dismiss()
            listener?.onPlayListSelected(playList)
        })
        binding?.rcvPlayLists?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rcvPlayLists?.adapter = adapter
        // The "ALL" entry (no id) stands for every favourite, not a play-list to add to.
        (activity as MainActivity).movieViewModel.playListsLiveData.observe(viewLifecycleOwner, Observer { lists ->
            adapter.items = (lists as? List<*>).orEmpty().filterIsInstance<PlayList>().filter { it.id != null }
            adapter.notifyDataSetChanged()
        })
        binding?.buttonCreate?.setOnClickListener { showInputDialog(requireContext()) }
    }

    /** The input dialog that creates a play-list (also opened without the sheet, from the favourites). */
    fun showInputDialog(context: Context) {
        val dialog = inputDialog ?: Dialog(context).also { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_play_list_input)
            val input = dialog.findViewById<EditText>(R.id.edt_play_list_name)
            dialog.findViewById<View>(R.id.btn_create).setOnClickListener(SwitchClickListener(3, input, this))
            inputDialog = dialog
        }
        dialog.findViewById<EditText>(R.id.edt_play_list_name).setText("")
        dialog.show()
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
