/*
 * Stores and reads the user's id, name and country in a private SharedPreferences file. Writes use
 * apply, so they return before the data reaches disk. An unset id reads as -1, and an unset or
 * null country reads as an empty string.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class UserPreferences(context: Context) {
    companion object {
        private const val PREF_NAME = "belvenex_pref"
        private const val KEY_USER_ID = "user_id_key"
        private const val KEY_USER_NAME = "user_name_key"
        private const val KEY_USER_COUNTRY = "user_country"
    }

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getUserId(): Int {
        return prefs.getInt(KEY_USER_ID, -1)
    }

    fun setUserId(userId: Int) {
        prefs.edit().putInt(KEY_USER_ID, userId).apply()
    }

    fun setUserName(username: String) {
        prefs.edit().putString(KEY_USER_NAME, username).apply()
    }

    fun getCountry(): String {
        return prefs.getString(KEY_USER_COUNTRY, "") ?: ""
    }
}
