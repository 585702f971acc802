/*
 * Stand-in for Compose animation's Animatable (AnimatedValue), with float bounds, and the AnimationState it keeps
 * its value in: a value that animates to a target; snapTo and stop end a running animation, which then throws
 * CancellationException to its caller.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job

/** AnimationState: the value an animation last gave. */
class AnimationState(initial: Any?) {
    @JvmField
    val valueState = RuntimeHelpers.mutableStateOf(initial)
}

class AnimatedValue(initial: Any?, private val lowerBound: Float = Float.NEGATIVE_INFINITY, private val upperBound: Float = Float.POSITIVE_INFINITY) {
    @JvmField
    val state = AnimationState(initial)

    val value: Any?
        get() = state.valueState.value

    private var animation: Job? = null

    /** Reaches target when spec's duration has passed. */
    suspend fun animateTo(target: Any?, spec: MotionSpec) = coroutineScope {
        stop()
        animation = coroutineContext.job
        delay(spec.durationMillis)
        state.valueState.value = target
    }

    suspend fun snapTo(target: Any?) {
        stop()
        state.valueState.value = target
    }

    suspend fun stop() {
        animation?.cancelAndJoin()
    }

    companion object {
        /** value clamped to animated's bounds. */
        @JvmStatic
        fun coerceValue(animated: AnimatedValue, value: Any?): Any? = (value as Float).coerceIn(animated.lowerBound, animated.upperBound)
    }
}
