/*
 * Drives FlowRunner's pointer loop for both variants by dispatching synthetic pointer events to an
 * EventScopeNode, then checks the GestureState it updates. A press stores its position in
 * pressedAt, and a new press after a release replaces it. The dragged total is read after the
 * second press, and a final release clears pressedAt.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FlowRunnerTest {
    /**
     * Builds a one-pointer event that moves from fromX to x on both axes; a press has wasPressed
     * false and pressed true.
     */
    private fun event(x: Float, pressed: Boolean, fromX: Float, wasPressed: Boolean) = PointerEvent(listOf(PointerInputChange(
        id = PointerId(0), uptimeMillis = 0, position = Offset(x, x), pressed = pressed, previousUptimeMillis = 0,
        previousPosition = Offset(fromX, fromX), previousPressed = wasPressed, isInitiallyConsumed = false)))

    @Test
    fun bothVariantsFollowPressesAndMoves() = runBlocking {
        for (variant in 0..1) {
            val node = EventScopeNode(IntSize(100, 100))
            val state = GestureState()
            // Runs the loop in a child coroutine, and each yield lets it run before the next
            // check. The job is cancelled at the end so runBlocking can return.
            val job = launch { FlowRunner(node, state, variant)(this) }
            node.dispatch(event(1f, true, 1f, false))
            node.dispatch(event(4f, true, 1f, true))
            yield()
            assertEquals(Offset(1f, 1f), state.pressedAt)
            node.dispatch(event(6f, false, 4f, true))
            node.dispatch(event(9f, true, 6f, false))
            yield()
            assertEquals(Offset(9f, 9f), state.pressedAt)
            assertEquals(Offset(5f, 5f), state.dragged)
            node.dispatch(event(9f, false, 9f, true))
            yield()
            assertNull(state.pressedAt)
            job.cancel()
        }
    }
}
