package com.norrovex.myne

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import unnamed.AppServices
import unnamed.ColorSchemes
import unnamed.ComponentActivity
import unnamed.ComposerImpl
import unnamed.Composition
import unnamed.DispatchLambda
import unnamed.Host
import unnamed.NavHosts
import unnamed.Provider
import unnamed.ThemeMode
import unnamed.ThemeSettings
import unnamed.UiNode
import unnamed.WelcomeDataStore

/** The start (a ComponentActivity): the theme and the navigation host over the app's graph, from where the settings say. */
class MainActivity : ComponentActivity() {
    val host = Host()
    private val topRoutes = linkedMapOf(
        "home" to R.string.home_header, "categories" to R.string.categories_header,
        "library" to R.string.library_header, "settings" to R.string.settings_header
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val settings = AppServices.create(this).viewModel(ThemeSettings::class) as ThemeSettings
        val startRoute = when {
            !WelcomeDataStore(this).readOnBoardingState() -> "welcome_screen"
            settings.launchAtStartState.value -> "library"
            else -> "home"
        }
        val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val status = if (connectivity.activeNetwork != null) Provider.Available else Provider.Unavailable
        Composition.setContent(this) { composer, _ ->
            // Read again on each pass, so a theme chosen in the settings shows at once.
            val theme = ThemeSettings(AppServices.create(this).preferences).resolveTheme()
            val colors = if (theme == ThemeMode.Dark) ColorSchemes.Dark else ColorSchemes.Light
            composer.provide(listOf(ColorSchemes.LocalColorScheme.provides(colors))) {
                NavHosts.NavHost(host, startRoute, DispatchLambda(0, host, status), composer)
                navigationBar(composer)
            }
        }
    }

    /** The four top routes, each a button under its screen; one leads to another with home kept below it. */
    private fun navigationBar(composer: ComposerImpl) {
        val route = host.currentEntry?.destination?.route
        if (route !in topRoutes) return
        composer.emit(UiNode("NavigationBar")) {
            for ((to, label) in topRoutes) {
                composer.emit(UiNode("NavigationBarItem").apply {
                    text = getString(label)
                    value = to == route
                    onClick = { open(to, route) }
                })
            }
        }
    }

    /** Opens top route to from top route from: back to home when home is below, else in place of from (home stays below). */
    private fun open(to: String, from: String?) {
        val home = host.controller.backStackState.entries.any { it.destination.route == "home" }
        when {
            to == from -> {}
            to == "home" && home -> while (host.currentEntry?.destination?.route != "home") host.popBackStack()
            from == "home" -> host.navigate(to)
            else -> host.navigate(to, popUpTo = from)
        }
    }

    /** Back dismisses an open dialog or sheet, or runs a screen's back handler, else goes back a route, else leaves. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!dismissOnBack() && !host.popBackStack()) super.onBackPressed()
    }
}
