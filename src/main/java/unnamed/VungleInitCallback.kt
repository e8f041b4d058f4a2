package unnamed

import com.belvenex.mainapp.main.MainActivity
import com.vungle.ads.InitializationListener

/** Vungle is ready: the flag keeps initVungle from running again. */
class VungleInitCallback(private val activity: MainActivity) : InitializationListener {
    override fun onSuccess() {
        activity.movieViewModel.vungleInitializedLiveData.value = true
    }
}
