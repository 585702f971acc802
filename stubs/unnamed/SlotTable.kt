/*
 * Stand-in for the Compose runtime's slot table as the app's compiled code reads and writes it: the group records
 * a reader walks, the slots a writer addresses across its gap, the pending invalidations, and the runtime's
 * internal error.
 */
package unnamed

/**
 * Reads a slot table. Each group is a record of five ints in groups: key, info (with the node bit), parent
 * anchor, size (the group and all its descendants) and data anchor (the index of its first slot).
 */
class SlotTableReader(@JvmField val groups: IntArray, @JvmField val slots: Array<Any?>) {
    fun isNode(group: Int): Boolean = groups[group * 5 + 1] and NODE_BIT != 0

    /** The node a node group holds in its first slot; null for any other group. */
    fun node(group: Int): Any? = if (isNode(group)) slots[groups[group * 5 + 4]] else null

    private companion object {
        const val NODE_BIT = 0x40000000
    }
}

/** Writes a slot table's slots, which keep a gap of slotsGapLength free slots at slotsGapStart. */
class SlotWriter(@JvmField val slots: Array<Any?>, private val slotsGapStart: Int, private val slotsGapLength: Int) {
    /** Where the slot of this index lies in slots: past the gap when it follows the gap. */
    fun slotAddress(index: Int): Int = if (index < slotsGapStart) index else index + slotsGapLength
}

/** A scope to recompose, at its location in the slot table. */
class Invalidation(@JvmField val scope: RestartScope, @JvmField var location: Int)

object RuntimeErrors {
    @JvmStatic
    fun composeRuntimeError(message: String): Nothing = throw IllegalStateException(
        "Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API ($message)."
    )
}

/** A cache of at most capacity entries that drops the least recently used one. */
class SlotCache(private val capacity: Int) : LinkedHashMap<Any?, Any?>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?) = size > capacity
}
