/*
 * Builds composable content lambdas once and holds them as static fields. SharedContent picks by
 * kind whether to draw the welcome_screen_button string or nothing.
 */
package unnamed

import com.norrovex.myne.R

/** Content lambdas that capture nothing, by kind: 1 the welcome screen second button, 2 none. */
class SharedContent(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        // Kind 2 returns before any composer call, so lifecycleContent emits nothing.
        if (kind == 2) return Unit
        screenText(ScreenHelpers.stringResource(R.string.welcome_screen_button, c), c)
        return Unit
    }
}

object SharedDefaults {
    @JvmField val readerDialogTitle = ComposableLambdaImpl(-1, ComposeLambda2(20), false)
    @JvmField val secondButtonContent = ComposableLambdaImpl(-2, SharedContent(1), false)
    @JvmField val lifecycleContent = ComposableLambdaImpl(-3, SharedContent(2), false)
}
