/*
 * Exposes the values of a backing map as a Collection: kind 0 reads an IndexedHashMap, and any
 * other kind a TrieMap. Size, membership, clearing and iteration go straight to the map. For other
 * kinds, the bulk operations fall back to AbstractCollection, which drives them through iterator()
 * and contains(). No element can ever be added, and kind 0 checks the map's mutability before any
 * removal.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMutableCollection;

// Read-only view over the values of a map: kind 0 wraps an IndexedHashMap, any other kind a TrieMap.
public final class MapValuesView extends AbstractCollection implements Collection, KMutableCollection {
    public final int kind;
    public final Object backing;

    public MapValuesView(int kind, Object backing) {
        this.kind = kind;
        this.backing = backing;
    }

    @Override
    public final boolean add(final Object element) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean addAll(Collection elements) {
        switch (this.kind) {
            case 0:
                // getClass serves as a null check, so a null argument fails with
                // NullPointerException before the unsupported-operation error.
                elements.getClass();
                throw new UnsupportedOperationException();
            default:
                // AbstractCollection.addAll calls add for each element, so any non-empty argument
                // still throws; an empty one returns false.
                return super.addAll(elements);
        }
    }

    public final void clear() {
        switch (this.kind) {
            case 0: {
                ((IndexedHashMap) this.backing).clear();
                return;
            }
            default:
                ((TrieMap) this.backing).clear();
                return;
        }
    }

    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                return ((IndexedHashMap) this.backing).containsValue(element);
            default:
                return ((TrieMap) this.backing).containsValue(element);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return ((IndexedHashMap) this.backing).isEmpty();
            default:
                // Falls back to AbstractCollection, which compares size(), here the trie's count,
                // with zero.
                return super.isEmpty();
        }
    }

    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                IndexedHashMap map = (IndexedHashMap) this.backing;
                map.getClass();
                return (new IndexedHashMapIterator(map, 2));
            }
            default: {
                TrieMap map = (TrieMap) this.backing;
                // One cursor per trie level.
                NodeCursor[] cursors = new NodeCursor[8];
                for (int i = 0; i < 8; i++) {
                    cursors[i] = new TrieNodeCursor(2);
                }
                return new TrieMapValueIterator(map, cursors);
            }
        }
    }

    @Override
    public boolean remove(Object element) {
        switch (this.kind) {
            case 0: {
                IndexedHashMap map = (IndexedHashMap) this.backing;
                map.checkIsMutable();
                // A negative index means no entry holds the value; otherwise only the single entry
                // at that index is removed, even if other keys share the same value.
                int i = map.findValue(element);
                if (i < 0) {
                    return false;
                }
                map.removeEntryAt(i);
                return true;
            }
            default:
                return super.remove(element);
        }
    }

    @Override
    public boolean removeAll(Collection elements) {
        switch (this.kind) {
            case 0: {
                elements.getClass();
                IndexedHashMap map = (IndexedHashMap) this.backing;
                // Mutability is checked before the inherited loop starts, so a read-only map
                // rejects the call even when nothing would be removed.
                map.checkIsMutable();
                return super.removeAll(elements);
            }
            default:
                return super.removeAll(elements);
        }
    }

    @Override
    public boolean retainAll(Collection elements) {
        switch (this.kind) {
            case 0: {
                elements.getClass();
                IndexedHashMap map = (IndexedHashMap) this.backing;
                map.checkIsMutable();
                return super.retainAll(elements);
            }
            default:
                return super.retainAll(elements);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((IndexedHashMap) this.backing).length;
            default:
                return ((TrieMap) this.backing).count;
        }
    }
}
