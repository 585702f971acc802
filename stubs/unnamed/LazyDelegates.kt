/*
 * Stand-in for kotlin-reflect's storage helper as called through the grab-bag holder LazyDelegates: the value of a lazily
 * computed delegated property.
 */
package unnamed

import kotlin.reflect.KProperty

object LazyDelegates {
    @JvmStatic
    fun getValue(value: Lazy<*>, property: KProperty<*>) = value.value
}
