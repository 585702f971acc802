/*
 * Checks that default AttachedAlignment instances are value-equal, with a fixed hash and toString.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class AttachedAlignmentTest {
    @Test
    fun instancesAreEqualAndStartAligned() {
        val a = AttachedAlignment()
        assertEquals(AttachedAlignment(), a)
        assertEquals(AttachedAlignment().hashCode(), a.hashCode())
        // false's hash, then each -1 bias, folded in as h × 31 + next.
        assertEquals(((false.hashCode() * 31 + (-1f).hashCode()) * 31) + (-1f).hashCode(), a.hashCode())
        assertEquals(
            "Attached(alwaysMinimize=false, minimizedAlignment=HorizontalBias(bias=-1.0), expandedAlignment=HorizontalBias(bias=-1.0))",
            a.toString()
        )
    }
}
