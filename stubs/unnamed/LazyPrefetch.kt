/*
 * Stand-in for the Compose pieces MultiStateHolder calls: a snapshot's read observer, the lazy list and grid
 * measure results and their prefetch state (which records each item scheduled for precomposition and premeasure,
 * with the callback a premeasure would run), a saver, and a store of retained values that a composition installs.
 */
package unnamed

import kotlin.jvm.internal.Ref

/** A snapshot: e its read observer. */
class hb4(private val readObserver: Function1<Any?, Unit>?) {
    fun e() = readObserver
}

/** A lazy list's measure result: j the constraints its items are measured with. */
class ne2(@JvmField val j: Long)

/** A lazy grid's measure result: k gives a line's items as (index, constraints) pairs. */
class gb2(@JvmField val k: Function1<Int, List<Pair<Int, pf0>>>)

/** Constraints, packed. */
class pf0(@JvmField val a: Long)

/** LazyLayoutPrefetchState: a schedules an item's precomposition and premeasure, recorded in order in scheduled. */
class yd2 {
    @JvmField val scheduled = ArrayList<xd2>()

    fun a(index: Int, constraints: Long, highPriority: Boolean, onPremeasured: Any?) =
        xd2(index, constraints, highPriority, onPremeasured).also { scheduled.add(it) }
}

/** A scheduled prefetch (PrefetchHandle). */
class xd2(val index: Int, val constraints: Long, val highPriority: Boolean, val onPremeasured: Any?)

/** What a list item's premeasure runs; nothing here premeasures, so its handle keeps it. */
class z61(@JvmField val index: Int, @JvmField val result: ne2)

/** The same for an item of a grid line: completed counts the line's premeasured items. */
class fe(@JvmField val a: Any?, @JvmField val completed: Ref.IntRef, @JvmField val line: List<*>, @JvmField val lineIndex: Int, @JvmField val result: gb2)

/** A Saver: save gives a state's saved value, restore a state from one. */
class iw3(@JvmField val save: Function2<*, *, *>, @JvmField val restore: Function1<List<*>, Any?>)

/** A store of retained values: l once installed in a composition, k once disposed; a starts retaining, J leaves. */
class wn2 {
    @JvmField var k = false
    @JvmField var l = false
    var retaining = false
        private set

    fun a() {
        retaining = true
    }

    fun J() {
        retaining = false
        l = false
    }
}

/** The holder of a retained-values store (?). */
class mf1(@JvmField val n: wn2)

class rm(@JvmField val a: Int)

/** Interfaces MultiStateHolder declares whose members nothing calls (?). */
interface vo2

interface dm1
