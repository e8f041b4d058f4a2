/*
 * Inflates the loading layout once and shows it in a dialog with no title bar and a transparent
 * window background. Setting message updates the text view and hides it when the text is empty.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window

/**
 * The progress dialog: a spinner with a message; back cannot close it.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    private val binding = DialogLoadingBinding.inflate(LayoutInflater.from(context))

    var message: String = ""
        set(value) {
            field = value
            binding.tvMessage.text = value
            // An empty message passes true to setGone, so the spinner stands alone.
            binding.tvMessage.setGone(value.isEmpty())
        }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Makes the window clear, so only the layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        setCancelable(false)
    }
}
