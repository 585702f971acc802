/*
 * Stand-in for Material 3's ModalBottomSheetContent: the sheet's surface, its drag handle and its content.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

object ModalBottomSheetContent {
    /**
     * The sheet's surface (shape, colours) with its drag handle, then content in a column's scope; its action (back
     * or a drag down) animates the sheet away when gestures are on.
     */
    @JvmStatic
    fun Content(
        backProgress: AnimatedValue, scope: CoroutineScope, animateToDismiss: () -> Unit, settleToDismiss: (Float) -> Unit,
        m: Modifier, state: BottomSheetState, maxWidth: Float, gestures: Boolean, shape: Shape, containerColor: Long,
        contentColor: Long, tonalElevation: Float, dragHandle: Any?, insets: Any?, content: Any?, composer: ComposerImpl, changed: Int
    ) {
        composer.node("SheetSurface", setup = {
            modifier = m.then(Mod("widthIn", maxWidth)).then(BackgroundElement(containerColor, null, shape, 2))
            onAction = if (gestures) animateToDismiss else null
        }) {
            dragHandle.compose(composer)
            content.composeWith(ColumnScope, composer)
        }
    }
}
