/*
 * Stand-in for Compose foundation's ScrollScope: what a delta is scrolled by.
 */
package unnamed

fun interface ScrollScope {
    /** Scrolls by pixels; answers how much of it was consumed. */
    fun scrollBy(pixels: Float): Float
}
