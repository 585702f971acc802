package unnamed

import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test

class Et3Test {
    @Test
    fun scalesTheShorterSideAndPrintsAPercent() {
        assertEquals(50f, et3(0.5f).a(RectF(0f, 0f, 200f, 100f)))
        assertEqualityOf({ et3(0.5f) }, et3(0.25f))
        assertEquals("33%", et3(0.339f).toString())
    }
}
