package unnamed

import android.content.Context

/** The app's dependency graph: one of each service, over the application context. */
class AppServices private constructor(val context: Context) {
    val preferences by lazy { PreferencesHolder(context) }
    val bookRepository by lazy { BookRepository(context, preferences) }

    companion object {
        @JvmStatic
        fun create(context: Context) = AppServices(context.applicationContext)
    }
}
