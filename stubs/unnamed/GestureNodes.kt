/*
 * Stand-in for Compose foundation's gesture nodes as their coroutines call them: a drag gesture node's events and
 * callbacks with the draggable state it drags, a scrollable node's scrolling logic (a vertical scroll position moved
 * one scroll at a time, and the fling a released drag settles with), and a transformable's animated scale and offset.
 * Offsets and velocities are float Offset bits (OffsetMath).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex

/** What a drag's pointer input sends its node. */
abstract class DragEvent

/** DragStarted, where it started. */
class TimerState(@JvmField val a: Long) : DragEvent()

/** DragDelta, how far the pointer moved. */
class ErrorState(@JvmField val a: Long) : DragEvent()

/** DragStopped, the velocity it was released with. */
class LoadingState(@JvmField val a: Long) : DragEvent()

/** DragCancelled. */
object EmptyState : DragEvent()

/** DragGestureNode: the events it receives, onDragStarted, the state its deltas drag, and onDragStopped. */
class DragGestureNode(
    @JvmField val saveState: suspend (CoroutineScope, PackedOffset) -> Unit,
    @JvmField val inputChannel: DraggableState,
    @JvmField val finishAction: suspend (CoroutineScope, Long) -> Unit,
) {
    @JvmField val repository = Channel<DragEvent>(Channel.UNLIMITED)
}

/** DraggableState: drags run one at a time (priorities aren't compared), and each delta emitted moves offset. */
class DraggableState {
    var offset = 0L
        private set

    private val mutex = Mutex()

    suspend fun send(priority: InputPriority, block: suspend FlowCollector<PackedOffset>.() -> Unit) =
        Mutations.mutate(mutex) { FlowCollector<PackedOffset> { offset = OffsetMath.plus(offset, it.packed) }.block() }
}

/** ScrollableNode, as far as its scrolling logic. */
class SeekNode(@JvmField val seekController: SeekController)

/** ScrollingLogic over a vertical position in 0..max pixels. */
class SeekController(private val max: Float) {
    var position = 0f
        private set

    private val mutex = Mutex()

    /** scroll: runs block with no other scroll running (priorities aren't compared). */
    suspend fun runSeek(priority: InputPriority, block: suspend (SeekController) -> Unit) = Mutations.mutate(mutex) { block(this) }

    /** Moves by delta within the bounds; answers the part moved. */
    fun scrollBy(delta: Float): Float {
        val from = position
        position = (position + delta).coerceIn(0f, max)
        return position - from
    }

    /** onScrollStopped: a released drag flings on; a mouse wheel's scroll stops where it is. */
    suspend fun seekBy(velocity: Long, isMouseWheel: Boolean) {
        if (!isMouseWheel) SeekActions.settle(this, velocity)
    }
}

/** A scroll by delta's y. The completion is unused. */
class SeekBlock(private val delta: Long, completion: Any?) : suspend (SeekController) -> Unit {
    override suspend fun invoke(controller: SeekController) {
        controller.scrollBy(OffsetMath.y(delta))
    }
}

object SeekActions {
    /** doFlingAnimation: a fling moves a tenth of its velocity's y; answers the velocity an edge stopped. */
    suspend fun settle(controller: SeekController, velocity: Long): PackedOffset {
        val distance = OffsetMath.y(velocity) / 10f
        var left = 0f
        controller.runSeek(InputPriority.Default) { if (distance != 0f) left = (distance - it.scrollBy(distance)) * 10f }
        return PackedOffset(OffsetMath.pack(0f, left))
    }
}

/** A transformable's animated scale and offset, the offset it rests at, and whether it animates. */
class TransformState {
    @JvmField val scale = AnimatedValue(1f)
    @JvmField val offset = AnimatedValue(PackedOffset(0L))
    @JvmField var restingOffset = 0L
    @JvmField var animating = false

    fun setOffset(value: Long) {
        restingOffset = value
    }

    fun setAnimating(value: Boolean) {
        animating = value
    }
}
