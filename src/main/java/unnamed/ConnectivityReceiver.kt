package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.belvenex.mainapp.main.MainActivity

/**
 * Mode 1: MainActivity's connectivity receiver; when the network comes back, what failed to load
 * at start is loaded again.
 */
class ConnectivityReceiver(private val activity: MainActivity, private val mode: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            1 -> {
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                @Suppress("DEPRECATION")
                if (manager.activeNetworkInfo?.isConnected == true && activity.isAppResumed) {
                    activity.loadInitialData()
                }
            }
        }
    }
}
