/*
 * Feeds fake pointer events to PointerSuspendHandler and checks the GestureState it records.
 * Pointer serves as both the input scope and the event scope. Events are queued on an unlimited
 * channel, and each awaitPointerEvent takes the next one. The handler runs in a child coroutine on
 * runBlocking's single thread, so it only processes queued events when the test suspends, as at
 * each yield.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PointerSuspendHandlerTest {
    private class Pointer : PointerInputScope, AwaitPointerEventScope, Density by Density(1f) {
        val events = Channel<PointerEvent>(Channel.UNLIMITED)
        override val size = IntSize(100, 100)
        override val extendedTouchPadding = Size.Zero
        /**
         * Reading either of these throws NotImplementedError, so the handler must not touch them.
         */
        override val viewConfiguration: ViewConfiguration get() = TODO()
        override val currentEvent: PointerEvent get() = TODO()
        override suspend fun awaitPointerEvent(pass: PointerEventPass) = events.receive()
        /**
         * Starts the block with this object as receiver and resumes the caller with the block's
         * result or exception.
         */
        override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R =
            suspendCancellableCoroutine { done -> block.startCoroutine(this, Continuation(EmptyCoroutineContext) { done.resumeWith(it) }) }

        /**
         * Builds a one-change event at (x, x) that moved from (fromX, fromX), with the pressed
         * state both before and now.
         */
        fun send(x: Float, pressed: Boolean, fromX: Float, wasPressed: Boolean) = events.trySend(PointerEvent(listOf(PointerInputChange(
            id = PointerId(0), uptimeMillis = 0, position = Offset(x, x), pressed = pressed, previousUptimeMillis = 0,
            previousPosition = Offset(fromX, fromX), previousPressed = wasPressed, isInitiallyConsumed = false))))
    }

    private fun run(variant: Int, steps: suspend (Pointer, GestureState) -> Unit) = runBlocking {
        val pointer = Pointer()
        val state = GestureState()
        val handler: PointerInputEventHandler = PointerSuspendHandler(state, variant)
        val scope: PointerInputScope = pointer
        val job = launch { with(handler) { scope.invoke() } }
        steps(pointer, state)
        // Cancels the handler, whose loop would otherwise keep runBlocking from returning.
        job.cancel()
    }

    @Test
    fun variantZeroFollowsPresses() = run(0) { pointer, state ->
        pointer.send(1f, true, 1f, false)
        pointer.send(4f, true, 1f, true)
        yield()
        // The position of the first press is kept while the pointer moves on to 4.
        assertEquals(Offset(1f, 1f), state.pressedAt)
        pointer.send(4f, false, 4f, true)
        yield()
        assertNull(state.pressedAt)
        // Releasing clears the press, and no drag is recorded for this variant.
        assertEquals(Offset.Zero, state.dragged)
    }

    @Test
    fun otherVariantsAddUpMovesOfAPressedPointer() = run(5) { pointer, state ->
        pointer.send(1f, true, 0f, false)
        pointer.send(4f, true, 1f, true)
        pointer.send(6f, true, 4f, true)
        pointer.send(9f, false, 6f, true)
        yield()
        // Only moves that are pressed both before and after count. Moves 1 to 4 and 4 to 6 add 3 +
        // 2 = 5 on each axis, while the press from 0 and the release to 9 are left out.
        assertEquals(Offset(5f, 5f), state.dragged)
        assertNull(state.pressedAt)
    }
}
