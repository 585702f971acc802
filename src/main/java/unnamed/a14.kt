@file:JvmName("a14")

package unnamed

import kotlin.jvm.internal.Ref

@JvmField
val a: iz3 = iz3(18)

@JvmField
val b: x04 = x04()

@JvmField
val c: vt0 = vt0(1)

@JvmField
val d: y04 = y04()

/**
 * Runs the block with Default priority, then wraps the value read for result.element in a PackedOffset.
 */
suspend fun a(state: TransitionState, initial: Long): PackedOffset {
    val result = Ref.FloatRef()
    val block = i0(state, initial, result, null, 3)
    state.scroll(InputPriority.Default, block)
    val value = state.toOffset(result.element)
    return PackedOffset(value)
}

fun b(state: ln4, orientation: Axis, enabled: Boolean, reversed: Boolean, source: NodeKey?): Modifier =
    w04(state, orientation, enabled, reversed, source)
