/*
 * Reads and writes the app's settings in one private SharedPreferences file, and every setter
 * writes asynchronously with apply(). Boolean settings go through a small read-write delegate
 * built by flag(). String settings use explicit getters and setters. The URL settings fall back to
 * string resources that are read once, when the manager is constructed. HeaderStore separately
 * holds the request headers as a copied map that can be read from any thread.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's settings in the shared "belvenex_pref" file (the keys UserPreferences and the screens use). */
class PreferencesManager(context: Context) {
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("belvenex_pref", Context.MODE_PRIVATE)
    val preferences: SharedPreferences get() = prefs

    /**
     * Gives -1 when no user id has been stored yet.
     */
    fun getUserId(): Int = prefs.getInt("user_id_key", -1)
    fun setUserId(userId: Int) = prefs.edit().putInt("user_id_key", userId).apply()
    fun setUserName(username: String) = prefs.edit().putString("user_name_key", username).apply()

    /**
     * Each access reads the file again, so a value written through another PreferencesManager
     * instance is seen at once.
     */
    var isLogin: Boolean by flag("is_login", false)
    var isUserSubscribeCategoryDone: Boolean by flag("user_subscribe_category_topics_done", false)
    var isUserSubscribeMovieDone: Boolean by flag("user_subscribe_movie_topics_done", false)
    var isShowPlayerAds: Boolean by flag("show_player_ads", false)
    var googleCastAppId: String?
        get() = prefs.getString("google_cast_app_id", null)
        set(value) = prefs.edit().putString("google_cast_app_id", value).apply()
    var urlMakeCookie: String?
        get() = prefs.getString("url_make_cookie", null)
        set(value) = prefs.edit().putString("url_make_cookie", value).apply()

    /** The API's base URL: the "api_base_url" setting, else the string resource api_base_url. */
    var apiBaseUrl: String
        get() = prefs.getString("api_base_url", null) ?: defaultBaseUrl
        set(value) = prefs.edit().putString("api_base_url", value).apply()
    /**
     * Set in constructor order after apiBaseUrl, which has no backing field; the getter only reads
     * this after construction has finished.
     */
    private val defaultBaseUrl = context.getString(com.belvenex.R.string.api_base_url)

    /** The DMCA and privacy pages: the "dmca_url" / "privacy_policy_url" settings, else their string resources. */
    var dmcaUrl: String
        get() = prefs.getString("dmca_url", null) ?: pageDefaults.first
        set(value) = prefs.edit().putString("dmca_url", value).apply()
    var privacyPolicyUrl: String
        get() = prefs.getString("privacy_policy_url", null) ?: pageDefaults.second
        set(value) = prefs.edit().putString("privacy_policy_url", value).apply()
    /**
     * Both defaults are read once, here; a change to the resources needs a new manager to take
     * effect.
     */
    private val pageDefaults = context.getString(com.belvenex.R.string.dmca_url) to context.getString(com.belvenex.R.string.privacy_policy_url)

    /**
     * Builds one delegate per key. The getter returns the default while the key is absent, and the
     * setter stores the value with apply().
     */
    private fun flag(key: String, default: Boolean) = object : kotlin.properties.ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>) = prefs.getBoolean(key, default)
        override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }
}

/** The request headers the app config hands out; every API request carries them. */
class HeaderStore {
    @Volatile var headers: Map<String, String> = emptyMap()
        private set

    fun setHeaders(headers: Map<String, String>) {
        // Copies the map, so later changes to the caller's map do not reach the stored headers.
        this.headers = HashMap(headers)
    }
}
