/*
 * Wraps the private "settings" SharedPreferences; save writes one string with apply, which doesn't
 * wait for the disk write.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's settings store. */
class PreferencesHolder(context: Context) {
    @JvmField
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun save(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()
}
