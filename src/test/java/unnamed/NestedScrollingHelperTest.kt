/*
 * Drives NestedScrollingHelper for a view placed inside parents under Robolectric. It checks which
 * parent takes part in touch and non-touch nested scrolls, and how the consumed and offset arrays
 * are filled. The plain parent records start and scroll calls and takes half of each pre-scroll's
 * dy.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NestedScrollingHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val calls = ArrayList<String>()
    private val plain = object : FrameLayout(context) {
        override fun onStartNestedScroll(child: View, target: View, axes: Int) = calls.add("start")
        override fun onNestedScroll(target: View, dxC: Int, dyC: Int, dxU: Int, dyU: Int) { calls.add("scroll $dyU") }
        override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) { consumed[1] = dy / 2 }
    }
    /**
     * The helper's view is a child of plain, and nested scrolling is switched on for it.
     */
    private val helper = NestedScrollingHelper(FrameLayout(context).also { plain.addView(it) }).apply { nestedScrollingEnabled = true }

    @Test
    fun dispatchesATouchScrollToTheAcceptingParent() {
        // The second start returns true again, and calls shows the parent was asked only once.
        assertTrue(helper.startNestedScroll(2, 0) && helper.startNestedScroll(2, 0))
        assertTrue(helper.dispatchNestedScroll(0, 10, 0, 30, null, 0, null))
        // For the plain parent, the recorded consumption equals the unconsumed 30.
        assertEquals(listOf(0, 30), helper.nestedScrollConsumed.toList())
        assertEquals(listOf("start", "scroll 30"), calls)
    }

    @Test
    fun typesDeltasAndConsumption() {
        // The plain parent does not take non-touch scrolls, so a start of type 1 fails.
        assertFalse(helper.startNestedScroll(2, 1))
        helper.startNestedScroll(2, 0)
        val offset = intArrayOf(5, 5)
        val consumed = intArrayOf(1, 1)
        // With nothing to dispatch, the call returns false and the offset is reset to 0, 0.
        assertFalse(helper.dispatchNestedScroll(0, 0, 0, 0, offset, 0, null))
        helper.dispatchNestedScroll(0, 0, 0, 4, null, 0, consumed)
        // The unconsumed 4 is added to the y entry of consumed, so 1 becomes 5, while x stays 1.
        assertEquals(listOf(0, 0, 1, 5), offset.toList() + consumed.toList())
        assertTrue(helper.dispatchNestedPreScroll(0, 8, 0, consumed, null))
        // Pre-scroll resets consumed, then the parent takes 8 / 2 = 4.
        assertEquals(listOf(0, 4), consumed.toList())
        // A dy of 1 halves to 0, so nothing is consumed and the call reports false.
        assertFalse(helper.dispatchNestedPreScroll(0, 1, 0, consumed, null))
    }

    @Test
    fun aConsumingParentTakesNonTouchScrollsPastPlainOnes() {
        val outer = object : FrameLayout(context), NestedScrollParentConsuming {
            // Accepts only when its direct child is plain, so the search for a non-touch parent
            // goes past plain to this view.
            override fun startsNestedScroll(child: View, target: View, axes: Int, type: Int) = child === plain
            override fun acceptNestedScroll(child: View, target: View, axes: Int, type: Int) = Unit
            override fun stopNestedScroll(target: View, type: Int) = Unit
            override fun nestedScroll(target: View, dxC: Int, dyC: Int, dxU: Int, dyU: Int, type: Int) = Unit
            override fun preScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) = Unit
            override fun nestedScrollConsuming(target: View, dxC: Int, dyC: Int, dxU: Int, dyU: Int, type: Int, consumed: IntArray) {
                consumed[1] += dyU / 2
            }
        }
        outer.addView(plain)
        assertTrue(helper.startNestedScroll(2, 1) && helper.dispatchNestedScroll(0, 0, 0, 30, null, 1, null))
        // The accepting parent is kept as the non-touch parent, and it took 30 / 2 = 15.
        assertEquals(listOf(outer, 0, 15), listOf(helper.nonTouchNestedParent) + helper.nestedScrollConsumed.toList())
    }
}
