/*
 * Checks IncompatibleVersionErrorData's data-class text form, with versions printed dotted and a
 * null compiler version shown as null. Equality and hash codes must cover each field, nulls
 * included.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class IncompatibleVersionErrorDataTest {
    private fun data(compiler: Any?, language: VersionValue?) =
        IncompatibleVersionErrorData(VersionValue(2, 1, 0), compiler, language, VersionValue(1, 9, 0), "a/B.class")

    @Test
    fun describesTheMismatch() = assertEquals(
        "IncompatibleVersionErrorData(actualVersion=2.1.0, compilerVersion=null, languageVersion=1.8.0, expectedVersion=1.9.0, filePath=a/B.class)",
        data(null, VersionValue(1, 8, 0)).toString()
    )

    @Test
    fun equalityCoversEveryFieldAndNulls() {
        assertEqualityOf({ data(null, null) }, data("x", null))
        assertEqualityOf({ data("x", VersionValue(1, 8, 0)) }, data("x", null))
    }
}
