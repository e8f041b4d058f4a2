package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.belvenex.base.api.model.CountryRestrictionData
import com.belvenex.mainapp.main.MainActivity

/**
 * The button of MainActivity's server dialogs that opens a link: mode 0 the country restriction's
 * buy link (payload CountryRestrictionData?), mode 1 the force update's URL (payload String).
 */
class ButtonActionListener(private val mode: Int, private val activity: MainActivity, private val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.countryRestrictionDialog?.dismiss()
                val buyUrl = (payload as CountryRestrictionData?)?.buyUrl
                if (!buyUrl.isNullOrBlank()) open(buyUrl)
            }
            // The update dialog stays: the app cannot be used until it is updated.
            1 -> open(payload as String)
        }
    }

    private fun open(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        MainActivity.startActivityLogged(activity, intent)
    }
}
