package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

object ReceiverUtils {
    /** From API 33 a receiver must say whether it is exported; system broadcasts need it exported. */
    @JvmStatic
    fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }
}
