/*
 * Runs MergePathGroup over lists of path contents under Robolectric and compares the bounds of the
 * merged path for each mode. A helper places the group last in the list and hands it an iterator
 * positioned at the end, so the group can pull in the contents before it. The helper then checks
 * that absorbed paths leave the list while other contents stay.
 */
package unnamed

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MergePathGroupTest {
    /**
     * A square path from (l, l) to (r, r).
     */
    private fun rect(l: Float, r: Float) = object : PathContent {
        val p = Path().apply { addRect(l, l, r, r, Path.Direction.CW) }
        override fun getPath() = p
    }

    private fun bounds(mode: MergePathsMode, vararg before: Content, hidden: Boolean = false): RectF {
        val group = MergePathGroup(MergePathsOptions("m", mode, hidden))
        val contents = mutableListOf(*before, group)
        group.absorbContent(contents.listIterator(contents.size))
        assertEquals(before.filter { it !is PathContent } + group, contents)
        return RectF().also { group.getPath().computeBounds(it, true) }
    }

    @Test
    fun unitesTheAbsorbedPaths() = assertEquals(RectF(0f, 0f, 15f, 15f), bounds(MergePathsMode.ADD, rect(0f, 10f), object : Content {}, rect(5f, 15f)))

    @Test
    fun modesGroupsAndHiddenMerges() {
        // With squares 0..10 and 5..15, intersect keeps 5..10, subtract leaves the first square's
        // 0..10 box, and merge covers 0..15.
        assertEquals(RectF(5f, 5f, 10f, 10f), bounds(MergePathsMode.INTERSECT, rect(0f, 10f), rect(5f, 15f)))
        assertEquals(RectF(0f, 0f, 10f, 10f), bounds(MergePathsMode.SUBTRACT, rect(0f, 10f), rect(5f, 15f)))
        assertEquals(RectF(0f, 0f, 15f, 15f), bounds(MergePathsMode.MERGE, rect(0f, 10f), rect(5f, 15f)))
        // A hidden merge yields an empty path.
        assertEquals(RectF(), bounds(MergePathsMode.ADD, rect(0f, 10f), hidden = true))
        val moved = ContentGroup(listOf(rect(0f, 10f)), TransformKeyframes(Matrix().apply { setTranslate(20f, 0f) }))
        // The group's translation by 20 moves its 0..10 square to 20..30 in x, so together with
        // the plain square the bounds span 0..30.
        assertEquals(RectF(0f, 0f, 30f, 10f), bounds(MergePathsMode.ADD, rect(0f, 10f), moved))
        val lone = MergePathGroup(MergePathsOptions("m", MergePathsMode.ADD, false))
        // This list lacks the group itself, and the group ends up with no children.
        lone.absorbContent(mutableListOf<Any>(rect(0f, 1f)).listIterator(1))
        assertTrue(lone.children.isEmpty())
    }
}
