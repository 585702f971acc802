package unnamed

import android.content.res.Configuration
import android.content.res.Resources

/** Stored by ordinal under "theme_settings": the order is part of the stored format. */
enum class ThemeMode { Light, Dark, Auto }

/** Whether the system is in night mode. */
fun isDarkTheme(): Boolean =
    Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
