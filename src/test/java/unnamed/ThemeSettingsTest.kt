/*
 * Checks that ThemeSettings loads its theme mode and boolean flags from shared preferences,
 * falling back to defaults when keys are absent, and that setTheme both stores the mode and
 * updates the state. The preferences holder is built on the Robolectric application and shared by
 * both tests.
 */
package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeSettingsTest {
    private val preferences = PreferencesHolder(RuntimeEnvironment.getApplication())

    @Test
    fun loadsDefaultsAndStoredValues() {
        val defaults = ThemeSettings(preferences)
        assertEquals(ThemeMode.Auto, defaults.themeSettingState.value)
        assertEquals(
            listOf(false, true, true, true, false, false),
            listOf(defaults.amoledThemeState, defaults.materialYouState, defaults.internalReaderState,
                defaults.googleBooksApiState, defaults.launchAtStartState, defaults.readerDndState).map { it.value }
        )

        // The stored int 1 reads back as Dark; commit writes synchronously, so the next
        // ThemeSettings sees the values.
        preferences.sharedPreferences.edit().putInt("theme_settings", 1).putBoolean("amoled_theme", true)
            .putBoolean("internal_reader", false).putBoolean("launch_library_at_start", true).putBoolean("reader_dnd", true).commit()
        val stored = ThemeSettings(preferences)
        assertEquals(ThemeMode.Dark, stored.themeSettingState.value)
        assertEquals(
            listOf(true, false, true, true),
            listOf(stored.amoledThemeState, stored.internalReaderState, stored.launchAtStartState, stored.readerDndState).map { it.value }
        )
    }

    @Test
    fun setThemeStoresAndPostsIt() {
        val settings = ThemeSettings(preferences)
        settings.setTheme(ThemeMode.Light)
        // The state update is posted to the main looper, so the looper must be drained before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ThemeMode.Light, settings.themeSettingState.value)
        // Light is stored as 0; the default 2 would only show if nothing had been written.
        assertEquals(0, preferences.sharedPreferences.getInt("theme_settings", 2))
        // A fresh instance reads the stored mode back.
        assertEquals(ThemeMode.Light, ThemeSettings(preferences).themeSettingState.value)
    }
}
