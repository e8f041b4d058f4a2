/*
 * Reads session settings from the app manifest's meta-data bundle, which is loaded once at
 * construction. Each property returns null when its key is absent, so callers can tell an unset
 * value from one that was set.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Retrieves sessions configuration from the application's manifest. */
class ManifestMetadataConfig(context: Context) : SettingsProvider {
    /**
     * A manifest without a meta-data block yields an empty Bundle, so every property then returns
     * null.
     */
    @JvmField
    val metaData: Bundle =
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData ?: Bundle.EMPTY

    override val isSessionEnabled: Boolean?
        get() =
            metaData.run {
                val key = "firebase_sessions_enabled"

                when {
                    // The containsKey check is needed because getBoolean returns false for a
                    // missing key, which would look the same as an explicit false.
                    containsKey(key) -> getBoolean(key)
                    else -> null
                }
            }

    override val restartTimeout: Duration?
        get() =
            metaData.run {
                val key = "firebase_sessions_sessions_restart_timeout"

                when {
                    // The stored int counts seconds, so 1800 becomes a 30-minute Duration.
                    containsKey(key) -> getInt(key).toDuration(DurationUnit.SECONDS)
                    else -> null
                }
            }

    override val samplingRate: Double?
        get() =
            metaData.run {
                val key = "firebase_sessions_sampling_rate"

                when {
                    containsKey(key) -> getDouble(key)
                    else -> null
                }
            }

    /**
     * Nothing is written anywhere, so there is nothing to clear.
     */
    override suspend fun clearData() {}
}
