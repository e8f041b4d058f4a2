/*
 * Supplies the Cast framework's configuration: the receiver application id, the media
 * notification, the expanded controller and the launch options. The Cast framework creates this
 * class by its name, so no code here references it.
 */
package com.belvenex.mainapp.cast

import android.content.Context
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import unnamed.CastImagePicker

@Suppress("unused")
class CastOptionsProvider : OptionsProvider {
    /**
     * An empty list means no session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider> {
        return mutableListOf()
    }

    override fun getCastOptions(context: Context): CastOptions {
        // The receiver id is read from the belvenex_pref preferences (mode 0, private) under
        // google_cast_app_id, falling back to a built-in default when the key is absent.
        val appId = context.getSharedPreferences("belvenex_pref", 0)
            .getString("google_cast_app_id", "<CAST_APP_ID>") ?: "<FALLBACK_CAST_APP_ID>" // default receiver application id
        // The compact-view indices pick from the six actions: index 1 is ACTION_REWIND and index 2
        // is ACTION_TOGGLE_PLAYBACK.
        val notificationOptions = NotificationOptions.Builder()
            .setActions(listOf(MediaIntentReceiver.ACTION_SKIP_PREV, MediaIntentReceiver.ACTION_REWIND, MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_FORWARD, MediaIntentReceiver.ACTION_SKIP_NEXT, MediaIntentReceiver.ACTION_STOP_CASTING), intArrayOf(1, 2))
            .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
        // Notification taps and the expanded controller both open ExpandedControlsActivity.
        val mediaOptions = CastMediaOptions.Builder()
            .setImagePicker(CastImagePicker())
            .setNotificationOptions(notificationOptions.build())
            .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name).build()
        // Android receiver compatibility lets sessions reach Android TV receivers as well as Cast
        // receivers.
        val launchOptions = LaunchOptions.Builder()
            .setAndroidReceiverCompatible(true).build()

        return CastOptions.Builder()
            .setReceiverApplicationId(appId)
            .setCastMediaOptions(mediaOptions)
            .setLaunchOptions(launchOptions).build()
    }
}
