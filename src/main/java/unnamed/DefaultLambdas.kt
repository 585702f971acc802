package unnamed

/**
 * Content lambdas (composer, changed) that capture nothing, by kind: kinds 5 and 16 to 22 are ComposeUtils' default
 * lambdas. Nothing in the first commit composes them or shows what they hold, so each kind composes nothing.
 */
class LambdaImpl(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composer as ComposerImpl
        return Unit
    }
}

/** ComposeUtils' DefaultLambdaA: nothing in the first commit shows what it holds, so it composes nothing. */
class SingletonLambda : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        composer as ComposerImpl
        return Unit
    }
}
