/*
 * Handles incoming Firebase Cloud Messaging pushes by reading the notification title, body and
 * image plus data keys, then routing on "push_type". Comment and like-comment pushes whose movie
 * id matches the one stored under "current_detail_open_key" in "belvenex_pref" are sent in-app
 * through LocalBroadcastManager as CommentData or LikeCommentPushData. Other comment pushes, and
 * pushes of any other or missing type, become system notifications through NotificationHelper on
 * channel C or W. The stored open id is read here but must be written elsewhere.
 */
package com.belvenex.mainapp.service

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.belvenex.base.api.model.CommentData
import com.belvenex.base.api.model.LikeCommentPushData
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import unnamed.NotificationHelper

class AniMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val notificationBody: String?
        val image = message.notification?.let { notification ->
            return@let notification.imageUrl?.toString()
        }

        val notificationTitle = message.notification?.title
        notificationBody = message.notification?.body

        // A missing or non-numeric "push_movie_id" falls back to -1, so "abc" gives -1 just as an
        // absent key does.
        val movieId: Int = if (message.data.contains("push_movie_id")) message.data[("push_movie_id")]?.toIntOrNull() ?: -1 else -1

        val pref: SharedPreferences = applicationContext.getSharedPreferences("belvenex_pref", Context.MODE_PRIVATE)
        val pushType = message.data["push_type"]

        if (pushType != null && pushType == "comment_type") {
            // The -10 default differs from the -1 fallback, so when no id is stored and the push
            // has no movie id, the ids don't match and the push goes to the notification branch.
            val previousOpenId = pref.getInt("current_detail_open_key", -10)
            if (previousOpenId == movieId) {

                val commentId = message.data["data_comment_id"]?.toLongOrNull() ?: -1L
                val commentUsername = message.data["data_comment_username"] ?: "Anonymous User"
                val commentUserAva = message.data["data_comment_user_ava"] ?: ""
                val commentUserAvaFrame = message.data["data_comment_user_ava_frame"] ?: ""

                val commentTotalLike = message.data["data_comment_total_like"]?.toIntOrNull() ?: 0

                val commentCreatedAt = message.data["data_comment_created_at"] ?: ""

                // The notification body wins; the data field is used only when the body is null or
                // empty, so body "" with data "hi" gives "hi", and if both are missing the text is
                // null.
                val commentText = if (message.data["data_comment_user_comment"] != null && (notificationBody == null || notificationBody.isEmpty())) message.data["data_comment_user_comment"] else notificationBody

                val pushComment = CommentData(
                    id = commentId, username = commentUsername, userAva = commentUserAva, userAvaFrame = commentUserAvaFrame,
                    userComment = commentText, createdAt = commentCreatedAt, totalLike = commentTotalLike, commentUserId = 0,
                    isUserLiked = false, isUserDisLiked = false
                )

                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
                    Intent("receiver.new.comment.action").apply {
                        putExtra("push_comment_data", pushComment)
                    })
            } else {
                // Both title and body must be non-blank, otherwise a comment push for a movie that
                // isn't open produces nothing at all.
                if (!notificationTitle.isNullOrBlank() && !notificationBody.isNullOrBlank()) {
                    val notificationHelper = NotificationHelper(
                        context = applicationContext
                    )
                    // Comment pushes pass catType -1 on channel C, while the fallback branch
                    // passes 1 on channel W.
                    notificationHelper.showNotification(
                        movieId = movieId,
                        catType = -1,
                        notificationTitle = notificationTitle!!,
                        notificationBody = notificationBody!!,
                        image = image,
                        channelId = "BelveNex Channel C"
                    )
                }
            }
        } else if (pushType != null && pushType == "like_comment_type") {
            val previousOpenId = pref.getInt("current_detail_open_key", -10)
            // Like pushes for a movie that isn't open have no else branch and are dropped without
            // any notification.
            if (previousOpenId == movieId) {
                val commentId = message.data["data_comment_id"]?.toLongOrNull() ?: -1L
                // Missing or malformed counts become 0 and a bad comment id becomes -1L, so
                // receivers may get these placeholder values.
                val commentTotalLike = message.data["data_comment_total_like"]?.toIntOrNull() ?: 0
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
                    Intent("receiver.like.comment.data.action").apply {
                        putExtra("push_like_comment", LikeCommentPushData(commentId, commentTotalLike))
                    })
            }
        } else {
            if (!notificationTitle.isNullOrBlank() && !notificationBody.isNullOrBlank()) {
                val notificationHelper = NotificationHelper(
                    context = applicationContext
                )
                notificationHelper.showNotification(
                    movieId = movieId,
                    catType = 1,
                    notificationTitle = notificationTitle!!,
                    notificationBody = notificationBody!!,
                    image = image,
                    channelId = "BelveNex Channel W"
                )
            }
        }
    }
}
