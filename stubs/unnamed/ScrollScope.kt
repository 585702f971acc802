/*
 * Stand-in for Compose foundation's ScrollScope: what a scroll's block scrolls by.
 */
package unnamed

/** Scrolls by pixels along the scroll's orientation; answers the pixels consumed. */
fun interface ScrollScope {
    fun scrollBy(pixels: Float): Float
}
