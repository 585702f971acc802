/*
 * Checks MapValuesView over an IndexedHashMap (kind 0) and a TrieMap (kind 1), listing values in
 * insertion order. remove drops only the first entry that holds the value. add and a non-empty
 * addAll throw UnsupportedOperationException, while an empty addAll returns false. retainAll and
 * clear reach the underlying map. After build, the indexed map refuses even the removal of an
 * absent value.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class MapValuesViewTest {
    private val indexed = IndexedHashMap().apply { put("a", 1); put("b", 2); put("c", 1) }
    private val trie = TrieMap().apply { put("a", 1); put("b", 2); put("c", 1) }

    private fun fails(block: () -> Any?) = runCatching(block).exceptionOrNull()

    @Test
    fun viewsTheValuesOfBothMaps() {
        for (kind in 0..1) assertEquals(listOf(1, 2, 1), MapValuesView(kind, if (kind == 0) indexed else trie).toList())
    }

    @Test
    fun removesOneEntryPerValueAndNeverAdds() {
        val view = MapValuesView(0, indexed)
        assertTrue(view.remove(1))
        assertEquals(listOf("b", "c"), indexed.keys)
        assertFalse(view.remove(5))
        assertTrue(fails { view.add(3) } is UnsupportedOperationException)
        assertTrue(view.removeAll(listOf(2)) && view.size == 1)
        indexed.build()
        assertTrue(fails { view.remove(5) } is UnsupportedOperationException)
    }

    @Test
    fun trieValuesRemoveThroughTheIterator() {
        val view = MapValuesView(1, trie)
        assertTrue(view.contains(2))
        assertTrue(view.remove(1))
        assertEquals(listOf(2, 1), view.toList())
        assertTrue(view.retainAll(listOf(1)))
        assertEquals(listOf(1), view.toList())
        assertFalse(view.addAll(emptyList<Any>()))
        assertTrue(fails { view.addAll(listOf(4)) } is UnsupportedOperationException)
        view.clear()
        assertTrue(view.isEmpty())
    }
}
