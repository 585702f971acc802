/*
 * Stand-in for the pieces of Compose foundation's scrollable that Scrollables holds and calls: the canDrag predicate, the
 * no-op scroll scope, the scroll motion duration scale, unity density, the scrollable state and element, and the
 * semantics scroll's block.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** A merged predicate; kind 18 (canDrag): any pointer but a mouse may drag. */
class PointerChangePredicates(private val kind: Int) : (PointerInputChange) -> Boolean {
    override fun invoke(change: PointerInputChange) = if (kind == 18) change.type != PointerType.Mouse else throw IllegalStateException("PointerChangePredicates kind $kind")
}

/** The scroll scope that consumes every delta. */
class NoOpScrollScope : ScrollScope {
    override fun scrollBy(pixels: Float) = pixels
}

/** A merged MotionDurationScale; kind 1, scrolling's, runs animations at normal speed. */
class MotionDurationScales(private val kind: Int) {
    val scaleFactor: Float
        get() = if (kind == 1) 1f else throw IllegalStateException("MotionDurationScales kind $kind")
}

/** Density 1: a dp is a pixel. */
class UnityDensity : Density {
    override val density = 1f
}

/** ScrollableState over consumeScrollDelta: a scroll's block scrolls by what it consumes. */
class DefaultScrollableState(private val consumeScrollDelta: (Float) -> Float) {
    suspend fun scroll(priority: InputPriority, block: suspend ScrollScope.() -> Unit) = ScrollScope(consumeScrollDelta).block()
}

/** Modifier.scrollable's element. */
data class ScrollableElement(val state: DefaultScrollableState, val orientation: Axis, val enabled: Boolean, val reverseDirection: Boolean, val interactionSource: NodeKey?) : Modifier

/**
 * A merged suspend lambda over a ScrollScope; kind 3 (semanticsScrollBy's) animates from 0 to offset along the
 * state's orientation, scrolling by each frame's step and adding what was consumed to consumed.
 */
class ScrollScopeLambdas(private val state: TransitionState, private val offset: Long, private val consumed: Ref.FloatRef, completion: Continuation<*>?, private val kind: Int) :
    suspend (ScrollScope) -> Unit {
    override suspend fun invoke(scope: ScrollScope) {
        if (kind != 3) throw IllegalStateException("ScrollScopeLambdas kind $kind")
        val target = if (state.orientation == Axis.Horizontal) OffsetMath.x(offset) else OffsetMath.y(offset)
        Animations.animate(0f, target, 0f, TweenSpecBase()) { value, _ -> consumed.element += scope.scrollBy(value - consumed.element) }
    }
}
