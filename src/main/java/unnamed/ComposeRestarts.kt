/*
 * Each class stores a composable call's arguments as fields. Its invoke casts its first argument
 * to ComposerImpl, ignores the second, and passes the stored fields back in their original order
 * with bit 0 of the changed flags set.
 */
package unnamed

/** Restarts of ComposeUtils' library composables: each composes its function again with the same values. */
class AlertDialogRestart(
    val onDismiss: () -> Unit, val confirmButton: ComposableLambdaImpl, val modifier: Modifier?, val dismissButton: ((ComposerImpl, Int) -> Any?)?,
    val title: ((ComposerImpl, Int) -> Any?)?, val text: ((ComposerImpl, Int) -> Any?)?, val shape: Shape?, val colorA: Long,
    val colorB: Long, val colorC: Long, val colorD: Long, val properties: DialogProperties?, val changed: Int, val defaults: Int, val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        // changed or 1 sets bit 0, so a stored 4 reaches ChoiceSettingItem as 5 while a stored 5
        // stays 5; defaults passes through as stored.
        ChoiceSettingItem(onDismiss, confirmButton, modifier, dismissButton, title, text, shape, colorA, colorB, colorC, colorD,
            properties, composer as ComposerImpl, changed or 1, defaults)
        return Unit
    }
}

class AnimatedContentRestart(
    val transition: Transition, val modifier: Modifier, val selector: (Any?) -> Any?, val alignment: Alignment,
    val onSelect: (Any?) -> Any?, val lambda: ComposableLambdaImpl, val changed: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        // A composer that is not a ComposerImpl makes the cast throw ClassCastException.
        LanguageChipGroup(transition, modifier, selector, alignment, onSelect, lambda, composer as ComposerImpl, changed or 1)
        return Unit
    }
}

class ProviderRestart(val modifier: Modifier, val local: LocalKey, val content: ComposableLambdaImpl, val changed: Int, val kind: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        // This call, like LanguageChipGroup's, takes no defaults mask, only the changed flags with
        // bit 0 set.
        BookCoverPanel(modifier, local, content, composer as ComposerImpl, changed or 1)
        return Unit
    }
}
