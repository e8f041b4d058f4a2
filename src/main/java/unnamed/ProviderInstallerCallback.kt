package unnamed

import android.content.Intent
import com.belvenex.mainapp.main.MainActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller

/**
 * The security provider update at start: on a failure Play services can mend, its dialog is shown.
 */
class ProviderInstallerCallback(private val activity: MainActivity) : ProviderInstaller.ProviderInstallListener {
    override fun onProviderInstalled() {}

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        val availability = GoogleApiAvailability.getInstance()
        if (availability.isUserResolvableError(errorCode) && !activity.isFinishing) {
            availability.showErrorDialogFragment(activity, errorCode, 1)
        }
    }
}
