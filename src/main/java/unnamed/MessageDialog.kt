package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window

/**
 * A dialog with a title, a message and one button; the button hands the tap to clickListener.
 */
class MessageDialog(context: Context) : Dialog(context) {
    private val binding = DialogNoticeBinding.inflate(LayoutInflater.from(context))

    /** The message's gravity (Gravity.START or Gravity.CENTER_HORIZONTAL). */
    var gravity: Int
        get() = binding.tvMessage.gravity
        set(value) {
            binding.tvMessage.gravity = value
        }

    var clickListener: View.OnClickListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        binding.btnOk.setOnClickListener { clickListener?.onClick(it) }
    }

    fun setDialogTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setMessage(message: CharSequence) {
        binding.tvMessage.text = message
    }

    fun setOkButton(label: String) {
        binding.btnOk.text = label
    }
}
