/*
 * Stand-in for kotlin-reflect's storage helper as called through the grab-bag holder by2: the value of a lazily
 * computed delegated property.
 */
package unnamed

import kotlin.reflect.KProperty

object by2 {
    @JvmStatic
    fun y(value: Lazy<*>, property: KProperty<*>) = value.value
}
