@file:JvmName("Scrollables")

package unnamed

import kotlin.jvm.internal.Ref

@JvmField
val canDragCalculation: PointerChangePredicates = PointerChangePredicates(18)

@JvmField
val noOpScrollScope: NoOpScrollScope = NoOpScrollScope()

@JvmField
val defaultScrollMotionDurationScale: MotionDurationScales = MotionDurationScales(1)

@JvmField
val unityDensity: UnityDensity = UnityDensity()

/**
 * Runs the block with Default priority, then wraps the value read for result.element in a PackedOffset.
 */
suspend fun semanticsScrollBy(state: TransitionState, initial: Long): PackedOffset {
    val result = Ref.FloatRef()
    val block = ScrollScopeLambdas(state, initial, result, null, 3)
    state.scroll(InputPriority.Default, block)
    val value = state.toOffset(result.element)
    return PackedOffset(value)
}

fun scrollable(state: DefaultScrollableState, orientation: Axis, enabled: Boolean, reversed: Boolean, source: NodeKey?): Modifier =
    ScrollableElement(state, orientation, enabled, reversed, source)
