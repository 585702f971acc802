@file:JvmName("a14")

package unnamed

@JvmField
val a: iz3 = iz3(18)

@JvmField
val b: x04 = x04()

@JvmField
val c: vt0 = vt0(1)

@JvmField
val d: y04 = y04()

/**
 * Runs the block on the Default dispatcher, then wraps the value read for result.j in a q43.
 */
suspend fun a(state: o14, initial: Long): q43 {
    val result = ir3()
    val block = i0(state, initial, result, null, 3)
    state.f(ex2.Default, block)
    val value = state.h(result.j)
    return q43(value)
}

fun b(state: ln4, orientation: o73, enabled: Boolean, reversed: Boolean, source: zv2): qt2 =
    w04(state, orientation, enabled, reversed, source)
