/*
 * Read-only list base whose plus, remove, set and filter operations each return an ImmutableList.
 * Subclasses supply builder() and those operations, while this class derives membership, iteration
 * and sub-lists from indexOf and listIterator(int).
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.functions.Function1;

public abstract class ImmutableList extends BaseReadOnlyList {

    public abstract ListBuilder builder();

    /**
     * Feeds every element into the builder returned by builder() and returns what that builder
     * builds. An empty collection still goes through the builder.
     */
    public ImmutableList plusAll(Collection elements) {
        ListBuilder listBuilder = builder();
        listBuilder.addAll(elements);
        return listBuilder.build();
    }

    public abstract ImmutableList plus(Object element);

    public abstract ImmutableList plusAt(int index, Object element);

    public abstract ImmutableList removeAt(int index);

    public abstract ImmutableList setAt(int index, Object element);

    public abstract ImmutableList filter(Function1 predicate);

    @Override
    public final boolean contains(Object element) {
        return indexOf(element) != -1;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Iterable<?> iterable = elements;
        // An empty argument is contained in any list, even an empty one, so this returns true
        // without iterating.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        // Stops at the first element that indexOf cannot find; duplicate elements are each looked
        // up again.
        for (Object next : iterable) {
            if (!contains(next)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        return new SubListView(this, fromIndex, toIndex);
    }

    public ImmutableList() {
        super(0);
    }
}
