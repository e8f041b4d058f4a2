/*
 * Sets up the process-wide services when the application is created: Firebase, the Koin dependency
 * container, a messaging topic subscription, a notification channel and an ads consent flag.
 * onCreate runs these steps in a fixed order. The container start is guarded by
 * KoinContextHolder.lock, so only one start can succeed. onTerminate stops the container and
 * clears the holder, which lets a later onCreate start it again.
 */
package com.belvenex.mainapp.application

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.belvenex.R
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import com.unity3d.ads.metadata.MetaData
import org.koin.core.KoinApplication
import unnamed.DurationUtils
import org.koin.core.context.GlobalContext
import unnamed.KoinContextHolder
import unnamed.ModuleInitializer
import unnamed.NotificationChannelFactory
import unnamed.NotificationChannelUtils
import org.koin.core.logger.Level
import unnamed.StartupTimeAction

class MainApplication : MultiDexApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/belvenex/mainapp/application/MainApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        // Robolectric runs no FirebaseInitProvider: start Firebase here when nothing has.
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)

        // Register the global dependency context; only one start is allowed
        val appDeclaration = ModuleInitializer(this, 1)
        // The check and the assignment share one lock, so two starts cannot both see a null
        // context; the second one throws IllegalStateException.
        synchronized(KoinContextHolder.lock) {
            if (KoinContextHolder.context != null) {
                throw IllegalStateException("A KoinContext is already started")
            }
            KoinContextHolder.context = GlobalContext
        }

        // Create the container with its root scope, then apply the app's declarations
        // init() stores the root definition under "-Root-".
        val koinApplication = KoinApplication.init()
        // The container is handed to KoinContextHolder.start before appDeclaration is applied to
        // it.
        KoinContextHolder.start(koinApplication)
        appDeclaration.invoke(koinApplication)

        val koin = koinApplication.koin
        // Only the else branch calls createEagerInstances here. At INFO level the timed
        // StartupTimeAction runs instead, and its duration in milliseconds is logged.
        if (koin.logger.isAt(Level.INFO)) {
            val duration = DurationUtils.measureMillis(StartupTimeAction(koinApplication, 2))
            koin.logger.info("instances started in $duration ms")
        } else {
            koinApplication.createEagerInstances()
        }

        // The topic name comes from the topic_all string resource.
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.topic_all))

        // Notification channels exist only from API 26 (O), so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (notificationManager != null) {
                // A channel is built and registered only when none exists yet, so later launches
                // leave the existing channel as it is.
                if (NotificationChannelUtils.getExistingChannel(notificationManager) == null) {
                    NotificationChannelFactory.prepare()
                    val channel = NotificationChannelFactory.createChannel()
                    NotificationChannelUtils.setupChannel(channel)
                    NotificationChannelUtils.configureChannel(channel)
                    NotificationChannelUtils.applyChannelOptions(channel)
                    NotificationChannelFactory.finishChannel(channel)
                    notificationManager.createNotificationChannel(channel)
                }
            }
        }

        val metaData = MetaData(this)
        // Consent is recorded as granted under the gdpr.consent key and takes effect once commit
        // is called.
        metaData.set("gdpr.consent", true)
        metaData.commit()
    }

    /** Emulated processes only (Robolectric ends each test's application so): the DI container stops with it. */
    override fun onTerminate() {
        super.onTerminate()
        synchronized(KoinContextHolder.lock) {
            KoinContextHolder.context?.stop()
            // Resetting the context to null inside the lock lets the next onCreate pass the
            // already-started check.
            KoinContextHolder.context = null
        }
    }
}
