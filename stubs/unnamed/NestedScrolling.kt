/*
 * Stand-in for AndroidX core's nested-scrolling parents (NestedScrollingParent2 and 3): a parent that takes part
 * in nested scrolls of either type (0 touch, 1 non-touch), and one that also reports what it consumed.
 */
package unnamed

import android.view.View

interface NestedScrollParent {
    fun startsNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean

    fun acceptNestedScroll(child: View, target: View, axes: Int, type: Int)

    fun stopNestedScroll(target: View, type: Int)

    fun nestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int)

    fun preScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int)
}

interface NestedScrollParentConsuming : NestedScrollParent {
    /** Adds what it consumed of the unconsumed distance to consumed. */
    fun nestedScrollConsuming(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    )
}
