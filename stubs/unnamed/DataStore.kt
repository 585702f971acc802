/*
 * Stand-in for AndroidX DataStore's preferences store: key/value pairs kept in the file its producer names,
 * written whole on each edit.
 */
package unnamed

import java.io.File
import java.util.Properties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreferencesDataStore(produceFile: () -> Any?) {
    private val file by lazy { produceFile() as File }

    private fun load() = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

    fun getBoolean(key: String): Boolean? = load().getProperty(key)?.toBoolean()

    suspend fun edit(key: String, value: Any) = withContext(Dispatchers.IO) {
        val properties = load()
        properties.setProperty(key, value.toString())
        file.parentFile?.mkdirs()
        file.outputStream().use { properties.store(it, null) }
    }
}
