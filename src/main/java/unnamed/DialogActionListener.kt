package unnamed

import android.view.View
import com.belvenex.mainapp.main.MainActivity

/**
 * The OK button of MainActivity's message dialogs: mode 0 maintenance (the app closes), 1 any
 * other error and 2 a notice (the dialog closes).
 */
class DialogActionListener(private val activity: MainActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.errorDialog?.dismiss()
                activity.finishAffinity()
            }
            1, 2 -> activity.errorDialog?.dismiss()
        }
    }
}
