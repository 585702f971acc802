package unnamed

/** The content of a route that needs only the host, by kind. */
class ScreenContent(val host: Host, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            2 -> LibraryScreen(host, composer as ComposerImpl)
            3 -> ReaderStartPreference(host, composer as ComposerImpl, 0)
            7 -> BookDetailScreen(host, entry as Event, composer as ComposerImpl)
        }
        return Unit
    }
}

/** The content of a route that also needs the network status, by kind. */
class ScreenRoute(val host: Host, val provider: Provider, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? = Unit
}
