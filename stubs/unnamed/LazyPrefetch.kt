/*
 * Stand-in for the Compose pieces MultiStateHolder calls: a snapshot's read observer, the lazy list and grid
 * measure results and their prefetch state (which records each item scheduled for precomposition and premeasure,
 * with the callback a premeasure would run), a saver, and a store of retained values that a composition installs.
 */
package unnamed

import kotlin.jvm.internal.Ref

/** A snapshot: getReadObserver its read observer. */
class Snapshot(private val readObserver: Function1<Any?, Unit>?) {
    fun getReadObserver() = readObserver
}

/** A lazy list's measure result: childConstraints the constraints its items are measured with. */
class LazyListMeasureResult(@JvmField val childConstraints: Long)

/** A lazy grid's measure result: prefetchInfoRetriever gives a line's items as (index, constraints) pairs. */
class LazyGridMeasureResult(@JvmField val prefetchInfoRetriever: Function1<Int, List<Pair<Int, PackedConstraints>>>)

/** Constraints, packed. */
class PackedConstraints(@JvmField val value: Long)

/** LazyLayoutPrefetchState: schedulePrecompositionAndPremeasure schedules an item's precomposition and premeasure, recorded in order in scheduled. */
class ItemPrefetchState {
    @JvmField val scheduled = ArrayList<ItemPrefetchHandle>()

    fun schedulePrecompositionAndPremeasure(index: Int, constraints: Long, highPriority: Boolean, onPremeasured: Any?) =
        ItemPrefetchHandle(index, constraints, highPriority, onPremeasured).also { scheduled.add(it) }
}

/** A scheduled prefetch (PrefetchHandle). */
class ItemPrefetchHandle(val index: Int, val constraints: Long, val highPriority: Boolean, val onPremeasured: Any?)

/** What a list item's premeasure runs; nothing here premeasures, so its handle keeps it. */
class ListPremeasureCallback(@JvmField val index: Int, @JvmField val result: LazyListMeasureResult)

/** The same for an item of a grid line: completed counts the line's premeasured items. */
class GridPremeasureCallback(@JvmField val a: Any?, @JvmField val completed: Ref.IntRef, @JvmField val line: List<*>, @JvmField val lineIndex: Int, @JvmField val result: LazyGridMeasureResult)

/** A Saver: save gives a state's saved value, restore a state from one. */
class StateSaver(@JvmField val save: Function2<*, *, *>, @JvmField val restore: Function1<List<*>, Any?>)

/** A store of retained values: isContentComposed once installed in a composition, isDisposed once disposed; a starts retaining, J leaves. */
class RetainedValuesStore {
    @JvmField var isDisposed = false
    @JvmField var isContentComposed = false
    var retaining = false
        private set

    fun a() {
        retaining = true
    }

    fun J() {
        retaining = false
        isContentComposed = false
    }
}

/** The holder of a retained-values store (?). */
class RetainedValuesStoreHolder(@JvmField val retainedValuesStore: RetainedValuesStore)

class rm(@JvmField val a: Int)

/** Interfaces MultiStateHolder declares whose members nothing calls (?). */
interface vo2

interface dm1
