/*
 * A WorkManager Worker that posts a fixed reminder notification built from string resources;
 * tapping it opens MainActivity. It shares NotificationHelper's static notificationId counter and
 * increments it after posting, so the next notification gets a fresh id instead of replacing this
 * one.
 */
package com.belvenex.mainapp.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.belvenex.R
import com.belvenex.mainapp.main.MainActivity

import unnamed.NotificationHelper

class RemindUserService(val appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    /**
     * Always returns success, since no step here reports failure.
     */
    override fun doWork(): Result {
        val context = appContext
        val notificationHelper = NotificationHelper(context)
        val notificationTitle = context.getString(R.string.remind_title)
        val notificationBody = context.getString(R.string.remind_body)
        val manager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The helper is given this manager before createChannel is called on it.
        notificationHelper.notificationManager = manager
        // Channels exist only from API 26. The channel must exist before notify, and its id must
        // match the builder's "BelveNex Channel W".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationHelper.createChannel(NotificationManagerCompat.IMPORTANCE_HIGH, "BelveNex Channel W")
        }

        //Set Notification sound
        val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        //Set intent to move to notification click
        val notificationClickIntent = Intent(context, MainActivity::class.java)
        // SINGLE_TOP reuses a MainActivity already at the top instead of stacking a new one.
        // Below, FLAG_UPDATE_CURRENT refreshes any existing PendingIntent with request code 0, and
        // FLAG_IMMUTABLE is required from API 31 on.
        notificationClickIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        //Build notification
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, "BelveNex Channel W")
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentTitle(notificationTitle)
                .setSmallIcon(R.drawable.icon_notify)
                .setContentText(notificationBody)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        notificationClickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )

        manager.notify(NotificationHelper.notificationId, notificationBuilder.build())

        // Incrementing after notify means the id just used is never reused by later reminders in
        // this process.
        NotificationHelper.notificationId++
        return Result.success()
    }
}
