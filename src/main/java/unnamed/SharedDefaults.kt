package unnamed

import com.norrovex.myne.R

/** Content lambdas that capture nothing, by kind: 0 the reader dialog title, 1 the welcome screen second button, 2 none. */
class SharedContent(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        if (kind == 2) return Unit
        val text = ScreenHelpers.stringResource(if (kind == 0) R.string.default_reader_dialog_title else R.string.welcome_screen_button, c)
        screenText(text, c)
        return Unit
    }
}

object SharedDefaults {
    @JvmField val readerDialogTitle = ComposableLambdaImpl(-1, SharedContent(0), false)
    @JvmField val secondButtonContent = ComposableLambdaImpl(-2, SharedContent(1), false)
    @JvmField val lifecycleContent = ComposableLambdaImpl(-3, SharedContent(2), false)
}
