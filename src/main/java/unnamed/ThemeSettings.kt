/*
 * Loads seven theme and reader preferences from SharedPreferences into state holders at
 * construction and exposes each holder through a public property. resolveTheme turns Auto into
 * Dark or Light from the system dark-mode check during composition. setTheme posts a new mode and
 * persists its ordinal; only the theme has a setter in this class.
 */
package unnamed

import android.os.Build
import androidx.compose.runtime.Composable

class ThemeSettings(val preferencesHolder: PreferencesHolder) : PreferencesBase() {
    private val themeSettingDefault = MutableStateHolder(ThemeMode.Auto)
    private val amoledThemeDefault = MutableStateHolder(false)
    /**
     * Defaults to true only on API level 31 or higher.
     */
    private val materialYouStateAlias = MutableStateHolder(Build.VERSION.SDK_INT >= 31)
    private val internalReaderDefault = MutableStateHolder(true)
    private val googleBooksApiDefault = MutableStateHolder(true)
    private val launchAtStartDefault = MutableStateHolder(false)
    private val readerDndDefault = MutableStateHolder(false)

    /**
     * Each public state is the same holder object as its private counterpart, so a postValue on
     * the private holder is seen through the public one.
     */
    val themeSettingState: MutableStateHolder<ThemeMode> = this.themeSettingDefault
    val amoledThemeState: MutableStateHolder<Boolean> = this.amoledThemeDefault
    val materialYouState: MutableStateHolder<Boolean> = this.materialYouStateAlias
    val internalReaderState: MutableStateHolder<Boolean> = this.internalReaderDefault
    val googleBooksApiState: MutableStateHolder<Boolean> = this.googleBooksApiDefault
    val launchAtStartState: MutableStateHolder<Boolean> = this.launchAtStartDefault
    val readerDndState: MutableStateHolder<Boolean> = this.readerDndDefault

    private val prefs
        get() = preferencesHolder.sharedPreferences

    init {
        val prefs = this.prefs
        // The stored ordinal indexes ThemeMode.entries, so reordering the enum changes what saved
        // values mean. A value outside the range throws, and 2 selects the third entry when
        // nothing is stored.
        this.themeSettingState.value = ThemeMode.entries[prefs.getInt("theme_settings", 2)]
        this.amoledThemeState.value = prefs.getBoolean("amoled_theme", false)
        this.materialYouState.value = prefs.getBoolean("material_you", Build.VERSION.SDK_INT >= 31)
        this.internalReaderState.value = prefs.getBoolean("internal_reader", true)
        this.googleBooksApiState.value = prefs.getBoolean("use_google_books_api", true)
        this.launchAtStartState.value = prefs.getBoolean("launch_library_at_start", false)
        this.readerDndState.value = prefs.getBoolean("reader_dnd", false)
    }

    @Composable
    fun resolveTheme(): ThemeMode {
        // Auto is resolved on each call, so the result follows system dark-mode changes.
        return if (this.themeSettingState.value == ThemeMode.Auto) {
            if (isDarkTheme()) ThemeMode.Dark else ThemeMode.Light
        } else {
            this.themeSettingState.value
        }
    }

    fun setTheme(theme: ThemeMode) {
        this.themeSettingDefault.postValue(theme)
        val prefs = this.prefs
        val editor = prefs.edit()
        // The ordinal is stored so that the index lookup at construction reads it back. apply
        // updates memory at once and writes to disk in the background.
        editor.putInt("theme_settings", theme.ordinal)
        editor.apply()
    }
}
