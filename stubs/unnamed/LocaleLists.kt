/*
 * Stand-in for AndroidX core's locale list helper that merges two android.os.LocaleList values.
 */
package unnamed

import android.os.LocaleList
import java.util.Locale

/** This list's locales, then those of other that it lacks. */
fun LocaleList.combine(other: LocaleList): LocaleList {
    val locales = LinkedHashSet<Locale>()
    for (i in 0 until size()) locales.add(get(i))
    for (i in 0 until other.size()) locales.add(other.get(i))
    return LocaleList(*locales.toTypedArray())
}
