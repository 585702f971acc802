/*
 * Stand-in for Compose text's TextUnit and TextUnitType as the first commit's TextIndent calls them:
 * a TextUnit is a Long with its unit (0 unspecified, 1 sp, 2 em) above the value's float bits (see UiExtensions.sp).
 */
package unnamed

class TextUnitType(@JvmField val type: Long)

object TextUnit {
    /** The unit types: unspecified, sp, em. */
    @JvmField val TextUnitTypes = arrayOf(TextUnitType(0L), TextUnitType(1L shl 32), TextUnitType(2L shl 32))

    /** Whether two TextUnits are the same unit and value. */
    @JvmStatic
    fun isEqual(first: Long, second: Long): Boolean = first == second

    /** "Unspecified", "<value>.sp" or "<value>.em". */
    @JvmStatic
    fun describe(unit: Long): String {
        val value = Float.fromBits(unit.toInt())
        return when (unit and (0xFFL shl 32)) {
            0L -> "Unspecified"
            1L shl 32 -> "$value.sp"
            2L shl 32 -> "$value.em"
            else -> "Invalid"
        }
    }
}
