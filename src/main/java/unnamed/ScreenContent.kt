package unnamed

/** The content of a route that needs only the host, by kind. */
class ScreenContent(val host: Host, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            2 -> LibraryScreen(host, composer as ComposerImpl)
            3 -> ReaderStartPreference(host, composer as ComposerImpl, 0)
            1 -> CategoriesScreen(host, composer as ComposerImpl)
            4 -> SettingsScreen(host, composer as ComposerImpl)
            5 -> OslScreen(composer as ComposerImpl)
            6 -> AboutScreen(composer as ComposerImpl)
            7 -> BookDetailScreen(host, entry as Event, composer as ComposerImpl)
        }
        return Unit
    }
}

/** The content of a route that also needs the network status, by kind. */
class ScreenRoute(val host: Host, val provider: Provider, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            2 -> HomeScreenKt.HomeLanguageScreen(host, provider, composer as ComposerImpl, 0)
            // The category's key is the topic its books are asked by, and capitalised, the screen's title.
            0 -> ReaderScreenHost((entry as Event).arguments.getString("category")!!.replaceFirstChar { it.uppercase() }, host, provider, composer as ComposerImpl, 0)
            1 -> ReaderDetailScreen(provider, entry as Event, composer as ComposerImpl)
        }
        return Unit
    }
}
