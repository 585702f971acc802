/*
 * Stand-in for Compose animation's specs on single float values: an animation spec (AnimationSpec) turns into a
 * vectorized animation that gives the value at a play time between a start and an end. Duration-based specs:
 * tween (linear after a delay), snap (jumps to the end after a delay) and keyframes (linear between its frames).
 */
package unnamed

/** Converts a value to and from the float that is animated (TwoWayConverter). */
class VectorConverter(@JvmField val toVector: (Any?) -> Float, @JvmField val fromVector: (Float) -> Any?)

interface VectorizedAnimation {
    /** The play time in milliseconds at which the end is reached. */
    val durationMillis: Long

    fun valueAt(playTimeMillis: Long, start: Float, end: Float): Float
}

interface MotionSpec {
    fun vectorize(converter: VectorConverter): VectorizedAnimation
}

/** A spec with a fixed duration (DurationBasedAnimationSpec). */
interface AnimationSpecBase : MotionSpec

private class Vectorized(override val durationMillis: Long, private val fraction: (Long) -> Float) : VectorizedAnimation {
    override fun valueAt(playTimeMillis: Long, start: Float, end: Float) = start + (end - start) * fraction(playTimeMillis)
}

data class TweenSpecBase(@JvmField val durationMillis: Int = 300, @JvmField val delayMillis: Int = 0) : AnimationSpecBase {
    override fun vectorize(converter: VectorConverter): VectorizedAnimation = Vectorized((durationMillis + delayMillis).toLong()) {
        if (durationMillis == 0) (if (it >= delayMillis) 1f else 0f) else ((it - delayMillis).toFloat() / durationMillis).coerceIn(0f, 1f)
    }
}

data class SnapSpecBase(@JvmField val delayMillis: Int = 0) : AnimationSpecBase {
    override fun vectorize(converter: VectorConverter): VectorizedAnimation =
        Vectorized(delayMillis.toLong()) { if (it >= delayMillis) 1f else 0f }
}

/** Keyframes: the fraction of the way from start to end at each time in milliseconds. */
data class KeyframesConfig(@JvmField val durationMillis: Int, @JvmField val keyframes: Map<Int, Float> = emptyMap())

data class KeyframesSpecBase(@JvmField val config: KeyframesConfig) : AnimationSpecBase {
    override fun vectorize(converter: VectorConverter): VectorizedAnimation {
        val frames = (mapOf(0 to 0f, config.durationMillis to 1f) + config.keyframes).toSortedMap().toList()
        return Vectorized(config.durationMillis.toLong()) { t ->
            val i = frames.indexOfFirst { it.first >= t }
            when {
                i < 0 -> frames.last().second
                i == 0 -> frames[0].second
                else -> frames[i - 1].second + (frames[i].second - frames[i - 1].second) * (t - frames[i - 1].first) / (frames[i].first - frames[i - 1].first)
            }
        }
    }
}

enum class RepeatMode { Restart, Reverse }

/** Plays animation again and again; in Reverse mode every second run plays backwards. */
class RepeatingVectorAnimation(private val animation: VectorizedAnimation, private val repeatMode: RepeatMode) : VectorizedAnimation {
    override val durationMillis = Long.MAX_VALUE

    override fun valueAt(playTimeMillis: Long, start: Float, end: Float): Float {
        val d = animation.durationMillis
        val run = playTimeMillis / d
        val t = playTimeMillis % d
        return animation.valueAt(if (repeatMode == RepeatMode.Reverse && run % 2 == 1L) d - t else t, start, end)
    }
}
