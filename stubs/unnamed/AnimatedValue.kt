/*
 * Stand-in for Compose animation's Animatable: a value that animates to a target; snapTo and stop end a running
 * animation, which then throws CancellationException to its caller.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job

class AnimatedValue<T>(initial: T) {
    var value = initial
        private set

    private var animation: Job? = null

    /** Reaches target when spec's duration has passed. */
    suspend fun animateTo(target: T, spec: MotionSpec) = coroutineScope {
        stop()
        animation = coroutineContext.job
        delay(spec.durationMillis)
        value = target
    }

    suspend fun snapTo(target: T) {
        stop()
        value = target
    }

    suspend fun stop() {
        animation?.cancelAndJoin()
    }
}
