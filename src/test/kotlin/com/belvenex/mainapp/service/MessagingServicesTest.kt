/*
 * Checks what AniMessagingService and RemindUserService post, reading the shadowed
 * NotificationManager and, for open-detail comments, a LocalBroadcastManager receiver. The push
 * helper builds a RemoteMessage from a Bundle that has a fixed notification title and body plus
 * any data pairs. Each test therefore only states its push_type and push_movie_id. The worker test
 * runs doWork directly and counts the posted notifications.
 */
package com.belvenex.mainapp.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MessagingServicesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val service = Robolectric.buildService(AniMessagingService::class.java).get()
    /**
     * Shadow of the system NotificationManager; every test asserts on its allNotifications list.
     */
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * The data pairs are put after the fixed keys, so a pair that reuses one of those keys
     * overwrites it.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.notification.title", "New comment")
        putString("gcm.notification.body", "Great episode")
        data.forEach { (k, v) -> putString(k, v) }
    })

    // A comment for the open detail goes out as a local broadcast, not as a notification.
    @Test
    fun commentForOpenDetailIsBroadcast() {
        // commit() writes synchronously, so movie 7 is already stored as the open detail when the
        // push below arrives.
        context.getSharedPreferences("belvenex_pref", 0).edit().putInt("current_detail_open_key", 7).commit()
        val received = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { received.add(intent) }
        }, IntentFilter("receiver.new.comment.action"))
        service.onMessageReceived(push("push_type" to "comment_type", "push_movie_id" to "7"))
        // LocalBroadcastManager delivers through a main-looper handler, so the looper must be
        // idled before the received intents are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, received.size)
        assertEquals(0, notifications.allNotifications.size)
    }

    // A comment for another movie and any other push become notifications on their channels.
    @Test
    fun otherPushesBecomeNotifications() {
        service.onMessageReceived(push("push_type" to "comment_type", "push_movie_id" to "3"))
        // This push has no push_type, so it takes the non-comment path; the expected list places
        // it on Channel W after the comment on Channel C.
        service.onMessageReceived(push("push_movie_id" to "3"))
        assertEquals(listOf("BelveNex Channel C", "BelveNex Channel W"), notifications.allNotifications.map { it.channelId })
    }

    // The reminder worker posts its notification.
    @Test
    fun reminderWorkerPostsNotification() {
        // doWork() is called on the test thread; the executor only satisfies the builder's need
        // for a background executor.
        val worker = TestWorkerBuilder.from(context, RemindUserService::class.java, Executors.newSingleThreadExecutor()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(1, notifications.allNotifications.size)
    }
}
