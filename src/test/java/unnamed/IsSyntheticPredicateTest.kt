/*
 * Checks that IsSyntheticPredicate reports ScrollAxis's $VALUES field as synthetic and its public
 * field Both as not. It throws NullPointerException on null and ClassCastException on a value that
 * is not a member.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class IsSyntheticPredicateTest {
    @Test
    fun tellsSyntheticMembers() {
        assertEquals(true, IsSyntheticPredicate.INSTANCE.invoke(ScrollAxis::class.java.getDeclaredField("\$VALUES")))
        assertEquals(false, IsSyntheticPredicate.INSTANCE.invoke(ScrollAxis::class.java.getField("Both")))
    }

    @Test
    fun failsOnNullAndNonMembers() {
        for ((value, error) in listOf(null to NullPointerException::class, "x" to ClassCastException::class)) {
            assertEquals(error, runCatching { IsSyntheticPredicate.INSTANCE.invoke(value) }.exceptionOrNull()!!::class)
        }
    }
}
