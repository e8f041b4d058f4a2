package unnamed

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.belvenex.mainapp.main.MainActivity
import com.google.android.gms.cast.framework.CastStateListener

/**
 * MainActivity's cast-state listener and AppLovin's init listener.
 */
class MainCallback(private val activity: MainActivity) : CastStateListener, AppLovinSdk.SdkInitializationListener {
    /** The main screen shows no cast state; the detail and player screens follow their own sessions. */
    override fun onCastStateChanged(state: Int) {}

    /** AppLovin is ready: the flag keeps initAppLovin from running again. */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        activity.movieViewModel.appLovinInitializedLiveData.value = true
    }
}
