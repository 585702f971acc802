/*
 * Stand-in for the pointer input pieces FlowRunner runs: the suspending pointer input node (the scope handlers await
 * events in; events dispatched to it reach them in order), awaitEachGesture, and the gesture blocks that follow
 * events into the gesture state.
 */
package unnamed

import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.PlatformContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/** SuspendingPointerInputModifierNodeImpl of a layout of size. */
@OptIn(InternalComposeUiApi::class)
class EventScopeNode(override val size: IntSize) : PointerInputScope, Density by Density(1f) {
    private val pending = ArrayDeque<PointerEvent>()
    private var awaiter: CancellableContinuation<PointerEvent>? = null
    override val viewConfiguration get() = PlatformContext.DefaultViewConfiguration

    /** Hands event to the handler awaiting one, or keeps it until one does. */
    fun dispatch(event: PointerEvent) {
        val waiting = awaiter ?: return pending.addLast(event)
        awaiter = null
        waiting.resume(event)
    }

    private inner class EventScope : AwaitPointerEventScope, Density by this {
        override val size get() = this@EventScopeNode.size
        override var currentEvent = PointerEvent(emptyList())
        override val viewConfiguration get() = this@EventScopeNode.viewConfiguration

        override suspend fun awaitPointerEvent(pass: PointerEventPass) =
            (pending.removeFirstOrNull() ?: suspendCancellableCoroutine { awaiter = it }).also { currentEvent = it }
    }

    /** Runs block as a restricted coroutine (an empty context); cancelling the caller cancels its wait. */
    override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R = suspendCancellableCoroutine { done ->
        done.invokeOnCancellation { awaiter?.cancel(it) }
        block.startCoroutine(EventScope(), Continuation(EmptyCoroutineContext) { done.resumeWith(it) })
    }
}

/** awaitEachGesture: block for each gesture, one after another, until cancelled. */
suspend fun forEachEvent(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Unit): Nothing {
    while (true) scope.awaitPointerEventScope(block)
}

/** pressedAt is where a press went down until its release; dragged adds up its moves. */
private fun GestureState.follow(change: PointerInputChange) {
    pressedAt = if (change.pressed) pressedAt ?: change.position else null
    if (change.previousPressed) dragged += change.position - change.previousPosition
}

private suspend fun AwaitPointerEventScope.nextChange() = awaitPointerEvent().changes.first()

private fun gesture(state: GestureState): suspend AwaitPointerEventScope.() -> Unit = {
    do {
        val change = nextChange()
        state.follow(change)
    } while (change.pressed || !change.previousPressed)
}

private fun events(state: GestureState): suspend AwaitPointerEventScope.() -> Unit = {
    while (true) state.follow(nextChange())
}

/** One gesture: follows events until a press is released. The scope and completion are unused. */
class EachEventBlock(scope: CoroutineScope, state: GestureState, completion: Any?) : suspend (AwaitPointerEventScope) -> Unit by gesture(state)

/** Follows events until cancelled. The scope and completion are unused. */
class EventScopeBlock(scope: CoroutineScope, state: GestureState, completion: Any?) : suspend (AwaitPointerEventScope) -> Unit by events(state)
