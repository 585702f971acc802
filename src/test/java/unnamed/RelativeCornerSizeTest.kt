/*
 * Checks that RelativeCornerSize scales the shorter side of a rect (0.5 of 100 gives 50) and
 * prints as a whole percent.
 */
package unnamed

import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test

class RelativeCornerSizeTest {
    @Test
    fun scalesTheShorterSideAndPrintsAPercent() {
        assertEquals(50f, RelativeCornerSize(0.5f).a(RectF(0f, 0f, 200f, 100f)))
        assertEqualityOf({ RelativeCornerSize(0.5f) }, RelativeCornerSize(0.25f))
        // 0.339 gives 33.9, which prints as 33 rather than being rounded up.
        assertEquals("33%", RelativeCornerSize(0.339f).toString())
    }
}
