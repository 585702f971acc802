/*
 * Stand-in for R8's outlined string building helpers.
 */
package unnamed

object StringConcat {
    /** first, then second, then last. */
    @JvmStatic
    fun concat(last: Char, first: String, second: String): String = first + second + last

    /** Appends value and close to sb and returns its text. */
    @JvmStatic
    fun appendAndClose(sb: StringBuilder, value: Any?, close: Char): String = sb.append(value).append(close).toString()
}
