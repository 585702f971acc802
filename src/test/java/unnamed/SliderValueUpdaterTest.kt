/*
 * Runs SliderValueUpdater through a scope that consumes a third of each delta, so scrolling by 30
 * leaves 10 in the float ref.
 */
package unnamed

import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test

class SliderValueUpdaterTest {
    @Test
    fun stateBecomesTheOffsetScrolledThroughTheScope() {
        val state = Ref.FloatRef()
        SliderValueUpdater(state, 30f, null).invoke(ScrollScope { it / 3 }, noCompletion)
        assertEquals(10f, state.element)
    }
}
