/*
 * Posts a high-priority notification that opens MainActivity when tapped. showNotification first
 * makes sure the channel exists, then builds an intent carrying the movie id and catType and wraps
 * it in an immutable PendingIntent. The shared counter notificationId serves as both the
 * PendingIntent request code and the notification id, and is then incremented.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.belvenex.R
import com.belvenex.mainapp.main.MainActivity

/**
 * Posts the app's notifications. A tap opens MainActivity with the movie id as
 * "notification_movie_id", which MainActivity.handleIntent opens as a detail.
 */
class NotificationHelper(private val context: Context) {
    /**
     * Looked up once, when the helper is made.
     */
    var notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Channels exist only from API 26, so below that nothing is made; the channel id doubles as
     * its visible name.
     */
    fun createChannel(importance: Int, channelId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(channelId, channelId, importance))
        }
    }

    /** catType tells the kind of push: -1 a comment, 1 any other push. */
    fun showNotification(
        movieId: Int,
        catType: Int,
        notificationTitle: String,
        notificationBody: String,
        image: String?,
        channelId: String
    ) {
        createChannel(NotificationManagerCompat.IMPORTANCE_HIGH, channelId)
        val intent = Intent(context, MainActivity::class.java).apply {
            // With SINGLE_TOP, a MainActivity already on top gets the intent through onNewIntent
            // instead of a new copy being started.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("notification_movie_id", movieId)
            putExtra("notification_cat_type", catType)
        }
        // PendingIntents match on request code and intent, not on extras. A new request code for
        // each notification keeps FLAG_UPDATE_CURRENT from rewriting an older notification's movie
        // id.
        val builder = NotificationCompat.Builder(context, channelId)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setSmallIcon(R.drawable.icon_notify)
            .setContentTitle(notificationTitle)
            .setContentText(notificationBody)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(
                PendingIntent.getActivity(
                    context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        // The current value is used, then moved on: the first notification gets id 0 and the next
        // gets 1, so none replaces another.
        notificationManager.notify(notificationId, builder.build())
        notificationId++
    }

    companion object {
        /** Shared by every notification the app posts, so each gets its own id. */
        @JvmStatic
        var notificationId: Int = 0
    }
}
