/*
 * Checks that a new ActiveNodeTracker has nothing pending, is not dirty, and holds a lock distinct
 * from another tracker's.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test

class ActiveNodeTrackerTest {
    @Test
    fun startsCleanWithNothingPendingAndItsOwnLock() {
        val tracker = ActiveNodeTracker(object : LayoutOwner {}, object : AndroidScope {})
        assertEquals(0, tracker.pending.size)
        assertFalse(tracker.dirty)
        assertNotSame(tracker.lock, ActiveNodeTracker(tracker.owner, tracker.scope).lock)
    }
}
