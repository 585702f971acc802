/*
 * Covers TextIndent's shared zero instance, its printed form and its equality, which compares the
 * first and rest indents in order and tells sp from em.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class TextIndentTest {
    @Test
    fun sharedIndentIsZeroSp() {
        assertEquals("TextIndent(firstLine=0.0.sp, restLine=0.0.sp)", TextIndent.c.toString())
        assertEquals(TextIndent.c, TextIndent(UiExtensions.sp(0), UiExtensions.sp(0)))
    }

    @Test
    fun indentsCompareByUnitAndValueInOrder() {
        val indent = TextIndent(UiExtensions.sp(2), UiExtensions.sp(3))
        assertEquals(TextIndent(UiExtensions.sp(2), UiExtensions.sp(3)), indent)
        // Swapping the two indents breaks equality, so the fields are not compared as a set.
        assertNotEquals(TextIndent(UiExtensions.sp(3), UiExtensions.sp(2)), indent)
        assertNotEquals(TextIndent(ComposeMiscHelpers.em(2.0), UiExtensions.sp(3)), indent)
        // A raw 0L rest indent prints as Unspecified.
        assertEquals("TextIndent(firstLine=2.0.em, restLine=Unspecified)", TextIndent(ComposeMiscHelpers.em(2.0), 0L).toString())
        assertEquals(33, TextIndent(1L, 2L).hashCode())
    }
}
