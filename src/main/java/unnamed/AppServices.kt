/*
 * Keeps one lazily built instance of each app service over the application context and builds view
 * models from them on request. create holds a single graph in the companion, so repeated calls,
 * such as the activity's, get the same services.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import kotlin.reflect.KClass

/** The app's dependency graph: one of each service, over the application context. */
class AppServices private constructor(val context: Context) {
    /**
     * Each service is built on its first read and reused after that, so bookRepository and every
     * view model that takes preferences share this one holder.
     */
    val preferences by lazy { PreferencesHolder(context) }
    val bookRepository by lazy { BookRepository(context, preferences) }
    /**
     * The !! throws if the system returns no NotificationManager.
     */
    val zenModeManager by lazy { ZenModeManager(context.getSystemService(NotificationManager::class.java)!!) }
    val database by lazy { AppDatabase(context) }
    val downloader by lazy { BookDownloader(context) }

    /** Makes the view model of this class from the graph's services. */
    fun viewModel(modelClass: KClass<*>): Any = when (modelClass) {
        // Each call makes a new view model; only the services passed into it are shared between
        // calls.
        ThemeSettings::class -> ThemeSettings(preferences)
        ReaderSettingsViewModel::class -> ReaderSettingsViewModel(preferences, WelcomeDataStore(context))
        LanguageFilterViewModel::class -> LanguageFilterViewModel(bookRepository)
        HomeViewModel::class -> HomeViewModel(bookRepository)
        BookDetailViewModel::class -> BookDetailViewModel(bookRepository, preferences, database.libraryDao, downloader)
        ReaderViewModel::class -> ReaderViewModel(preferences, database.libraryDao, database.readerDao)
        ReaderDetailViewModel::class -> ReaderDetailViewModel(database.libraryDao, database.readerDao, bookRepository)
        else -> throw IllegalArgumentException("Unknown view model " + modelClass.qualifiedName)
    }

    companion object {
        private var instance: AppServices? = null

        /** The graph of this app, made on first use. */
        @JvmStatic
        fun create(context: Context): AppServices {
            val app = context.applicationContext
            // A stored graph is kept only if it was made over this same application context
            // object; otherwise a new graph is made and replaces it.
            return instance?.takeIf { it.context === app } ?: AppServices(app).also { instance = it }
        }
    }
}
