/*
 * Checks that DrawableStateTint sets a tint list on the drawable whose default color is the one
 * its state list gives for the state's B set. The pressed state picks 1, an empty set falls to the
 * catch-all entry 2, and a null list sets no tint at all.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawableStateTintTest {
    @Test
    fun tintsWithTheColorForTheStateOrLeavesTheDrawable() {
        val tints = ArrayList<ColorStateList?>()
        // Records each tint list instead of applying it, so the test can read the chosen colors.
        val drawable = object : ColorDrawable() {
            override fun setTintList(tint: ColorStateList?) { tints.add(tint) }
        }
        val list = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(1, 2))
        val state = DrawableTintState(list, intArrayOf(android.R.attr.state_pressed))
        DrawableStateTint(state).applyTint(drawable)
        state.B = intArrayOf()
        DrawableStateTint(state).applyTint(drawable)
        DrawableStateTint(DrawableTintState(null, intArrayOf())).applyTint(drawable)
        assertEquals(listOf(1, 2), tints.map { it!!.defaultColor })
    }
}
