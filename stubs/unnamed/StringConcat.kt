/*
 * Stand-in for R8's outlined string building helpers.
 */
package unnamed

object StringConcat {
    /** first, then second, then last. */
    @JvmStatic
    fun concat(last: Char, first: String, second: String): String = first + second + last

    /** sb with value and then last appended, as a String. */
    @JvmStatic
    fun appendAndClose(sb: StringBuilder, value: Any?, last: Char): String = sb.append(value).append(last).toString()

    /** sb with value and then last appended, as a String. */
    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, value: Int, last: String): String = sb.append(value).append(last).toString()
}
