/*
 * Stand-in for collection internals: Kotlin's map builder (IndexedHashMap: entries in insertion order, made
 * read-only by build) and its iterators; the persistent hash map builder (TrieMap) as a trie of one node, walked by
 * one cursor per trie level; and the persistent list's bases: a read-only list, its builder and sub-list view.
 */
package unnamed

class IndexedHashMap {
    @JvmField val keys = ArrayList<Any?>()
    @JvmField val values = ArrayList<Any?>()

    /** The number of entries. */
    @JvmField var length = 0
    private var readOnly = false

    fun checkIsMutable() {
        if (readOnly) throw UnsupportedOperationException()
    }

    fun build() = apply { readOnly = true }

    fun put(key: Any?, value: Any?) {
        checkIsMutable()
        val i = keys.indexOf(key)
        if (i >= 0) values[i] = value else { keys.add(key); values.add(value); length++ }
    }

    fun isEmpty() = length == 0

    fun containsValue(value: Any?) = value in values

    /** The index of the first entry holding value, or -1. */
    fun findValue(value: Any?) = values.indexOf(value)

    fun removeEntryAt(index: Int) {
        checkIsMutable()
        keys.removeAt(index)
        values.removeAt(index)
        length--
    }

    fun clear() {
        checkIsMutable()
        keys.clear()
        values.clear()
        length = 0
    }
}

/** Walks a map builder's entries: kind 0 keys, 1 entries (key to value), 2 values. */
class IndexedHashMapIterator(private val map: IndexedHashMap, private val kind: Int) : MutableIterator<Any?> {
    private var index = 0
    private var last = -1

    override fun hasNext() = index < map.length

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        last = index++
        return when (kind) {
            0 -> map.keys[last]
            1 -> map.keys[last] to map.values[last]
            else -> map.values[last]
        }
    }

    override fun remove() {
        check(last >= 0) { "Call next() before removing element from the iterator." }
        map.removeEntryAt(last)
        index = last
        last = -1
    }
}

/** A persistent hash map builder: one trie node whose buffer holds keys and values side by side. */
class TrieMap {
    @JvmField var buffer = arrayOfNulls<Any?>(0)
    @JvmField var count = 0

    fun put(key: Any?, value: Any?) {
        val i = (0 until count).firstOrNull { buffer[2 * it] == key }
        if (i != null) buffer[2 * i + 1] = value else { buffer = arrayOf(*buffer, key, value); count++ }
    }

    fun removeAt(i: Int) {
        buffer = buffer.filterIndexed { j, _ -> j / 2 != i }.toTypedArray()
        count--
    }

    fun containsValue(value: Any?) = (0 until count).any { buffer[2 * it + 1] == value }

    fun clear() {
        buffer = arrayOfNulls(0)
        count = 0
    }
}

/** A cursor over one trie node's buffer. */
open class NodeCursor {
    @JvmField var buffer = arrayOfNulls<Any?>(0)
    @JvmField var index = 0

    fun reset(buffer: Array<Any?>, index: Int) {
        this.buffer = buffer
        this.index = index
    }

    fun hasNext() = index < buffer.size
}

/** A node cursor that answers keys (kind 0), entries (1) or values (2). */
class TrieNodeCursor(private val kind: Int) : NodeCursor() {
    fun next(): Any? {
        val key = buffer[index]
        val value = buffer[index + 1]
        index += 2
        return when (kind) { 0 -> key; 1 -> key to value; else -> value }
    }
}

/** Walks a TrieMap's values through its cursors (the root level is cursors[0]); remove deletes the last entry. */
class TrieMapValueIterator(private val map: TrieMap, private val cursors: Array<NodeCursor>) : MutableIterator<Any?> {
    private var last = -1

    init {
        cursors[0].reset(map.buffer, 0)
    }

    override fun hasNext() = cursors[0].hasNext()

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        last = cursors[0].index / 2
        return (cursors[0] as TrieNodeCursor).next()
    }

    override fun remove() {
        check(last >= 0) { "Call next() before removing element from the iterator." }
        map.removeAt(last)
        cursors[0].reset(map.buffer, 2 * last)
        last = -1
    }
}

/** A read-only list; its mutators throw. */
abstract class BaseReadOnlyList(private val kind: Int) : java.util.AbstractList<Any?>()

/** Collects changes to a persistent list and builds the new list. */
interface ListBuilder {
    fun addAll(elements: Collection<*>): Boolean

    fun build(): ImmutableList
}

/** The part of list from fromIndex to toIndex, read through list. */
class SubListView(private val list: List<*>, private val fromIndex: Int, private val toIndex: Int) : java.util.AbstractList<Any?>() {
    init {
        if (fromIndex < 0 || toIndex > list.size || fromIndex > toIndex)
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: ${list.size}")
    }

    override val size get() = toIndex - fromIndex

    override fun get(index: Int): Any? {
        if (index !in 0 until size) throw IndexOutOfBoundsException("index: $index, size: $size")
        return list[fromIndex + index]
    }
}
