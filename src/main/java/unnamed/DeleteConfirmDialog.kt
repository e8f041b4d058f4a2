package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window

/**
 * A confirmation dialog: title, message and confirm-button text; confirm reaches the listener's
 * onConfirm, cancel its dismissDialog (each listener closes the dialog itself).
 */
class DeleteConfirmDialog(context: Context) : Dialog(context) {
    private val binding = DialogConfirmBinding.inflate(LayoutInflater.from(context))
    var listener: ConfirmDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.btnConfirm.setOnClickListener { listener?.onConfirm() }
        binding.btnCancel.setOnClickListener { listener?.dismissDialog() }
    }

    override fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    fun setMessage(message: String) {
        binding.tvMessage.text = message
    }

    fun setButtonText(text: String) {
        binding.btnConfirm.text = text
    }
}
