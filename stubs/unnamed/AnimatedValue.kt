/*
 * Stand-in for Compose animation's Animatable (AnimatedValue) over floats kept within bounds, and the AnimationState
 * it keeps its value in.
 */
package unnamed

/** AnimationState: the value an animation last gave. */
class AnimationState(initial: Any?) {
    @JvmField
    val valueState = RuntimeHelpers.mutableStateOf(initial)
}

class AnimatedValue(initial: Float, private val lowerBound: Float = Float.NEGATIVE_INFINITY, private val upperBound: Float = Float.POSITIVE_INFINITY) {
    @JvmField
    val state = AnimationState(initial)

    companion object {
        /** value clamped to animated's bounds. */
        @JvmStatic
        fun coerceValue(animated: AnimatedValue, value: Any?): Any? = (value as Float).coerceIn(animated.lowerBound, animated.upperBound)
    }
}
