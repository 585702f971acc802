/*
 * Checks MapDraggableAnchors over A at 0, B at 100 and C at 50. At 25, equally far from A and C,
 * the nearest is A. In a direction from 40, the nearest is C upward and A downward, and A is given
 * upward from 200. Missing keys and empty maps give NaN or null, and equality follows the map
 * contents.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class MapDraggableAnchorsTest {
    private val map = linkedMapOf("A" to 0f, "B" to 100f, "C" to 50f)
    private val anchors = MapDraggableAnchors(map)

    @Test
    fun closestAnchorIsTheNearest() = assertEquals("C", anchors.closestAnchor(60f))

    @Test
    fun tiesDirectionsAndEmptyMaps() {
        assertEquals(listOf("A", "C", "A", "A"), listOf(anchors.closestAnchor(25f), anchors.closestAnchorInDirection(40f, true),
            anchors.closestAnchorInDirection(40f, false), anchors.closestAnchorInDirection(200f, true)))
        assertEquals(listOf(0f, Float.NaN), listOf(anchors.minPosition(), anchors.positionOf("D")))
        val empty = MapDraggableAnchors(emptyMap<Any, Any>())
        assertEquals(listOf(null, null, Float.NaN), listOf(empty.closestAnchor(1f), empty.closestAnchorInDirection(1f, true), empty.minPosition()))
        assertEqualityOf({ MapDraggableAnchors(HashMap(map)) }, empty)
        // The hash is the map's hash times 31.
        assertEquals(map.hashCode() * 31, anchors.hashCode())
    }
}
