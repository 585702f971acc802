/*
 * Composes a bottom-sheet content lambda twice, once with gestures on and once with them off, and
 * inspects the emitted tree. The sheet with gestures emits the handle and then the content. Only
 * that sheet gets an action, and running it calls the dismiss callback once.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentLambdaTest {
    @Test
    fun sheetShowsHandleAndContentAndDismissesWhenGesturesAreOn() {
        var dismissed = 0
        val handle = { c: ComposerImpl, _: Int -> c.emit(UiNode("Handle")); Unit }
        val content = ComposableLambdaImpl(2, { _: Any?, c: ComposerImpl, _: Int -> c.emit(UiNode("Text")) }, true)
        fun sheet(gestures: Boolean) = ContentLambda(
            AnimatedValue(0f), CoroutineScope(Dispatchers.Unconfined), { dismissed++ }, {}, EmptyModifier.INSTANCE, BottomSheetState(),
            640f, gestures, Shapes.RECTANGLE, 1L, 2L, 0f, handle, { _: Any?, _: Any? -> null }, content, 0
        )
        // Both sheets are invoked in one composition pass, so the root holds their two nodes in
        // call order.
        val root = composeTree { sheet(true).invoke(it, 0); sheet(false).invoke(it, 0) }
        val (on, off) = root.children
        assertEquals(listOf("Handle", "Text"), on.children.map { it.kind })
        on.onAction!!()
        assertEquals(listOf(1, null), listOf(dismissed, off.onAction))
    }
}
