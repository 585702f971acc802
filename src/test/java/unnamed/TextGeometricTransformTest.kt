/*
 * Pins the printed form and hash of TextGeometricTransform's identity, and its equality, which
 * compares the floats with ==.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class TextGeometricTransformTest {
    @Test
    fun identityPrintsAndHashes() {
        assertEquals("TextGeometricTransform(scaleX=1.0, skewX=0.0)", TextGeometricTransform.IDENTITY.toString())
        assertEquals(-1333788672, TextGeometricTransform.IDENTITY.hashCode())
    }

    @Test
    fun equalityIsPlainFloatEquality() {
        assertEquals(TextGeometricTransform.IDENTITY, TextGeometricTransform(1f, 0f))
        // == treats 0f and -0f as equal, so these match even though their bits differ.
        assertEquals(TextGeometricTransform(1f, 0f), TextGeometricTransform(1f, -0f))
        // NaN is never == to itself, so a transform with a NaN scale is unequal even to a copy.
        assertNotEquals(TextGeometricTransform(Float.NaN, 0f), TextGeometricTransform(Float.NaN, 0f))
    }
}
