/*
 * Checks the list behaviour that ImmutableList builds on its abstract members, using a small
 * array-backed subclass. plusAll goes through the builder, so it returns a new list and leaves the
 * receiver unchanged. Membership, iteration and subList come from the base class and use the
 * subclass's get and getSize. Mutating through the java.util.List interface throws
 * UnsupportedOperationException.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class ImmutableListTest {
    /** A persistent list over a copied array list, built through its builder. */
    static final class Fixed extends ImmutableList {
        final List<Object> items;

        Fixed(Object... items) { this.items = new ArrayList<>(Arrays.asList(items)); }

        @Override public Object get(int index) { return items.get(index); }
        @Override public int getSize() { return items.size(); }
        @Override public ImmutableList plus(Object e) { return plusAll(List.of(e)); }
        @Override public ImmutableList plusAt(int i, Object e) { return null; }
        @Override public ImmutableList removeAt(int i) { return null; }
        @Override public ImmutableList setAt(int i, Object e) { return null; }
        @Override public ImmutableList filter(Function1 p) { return null; }

        /**
         * The builder works on a copy of the items, so building never changes this list; addAll
         * appends to that copy, and build returns it.
         */
        @Override public ListBuilder builder() {
            Fixed copy = new Fixed(items.toArray());
            return new ListBuilder() {
                @Override public boolean addAll(Collection<?> c) { return copy.items.addAll(c); }
                @Override public ImmutableList build() { return copy; }
            };
        }
    }

    @Test
    public void plusAllBuildsANewList() {
        Fixed list = new Fixed("a");
        assertEquals(List.of("a", "b", "c"), list.plusAll(List.of("b", "c")));
        assertEquals(List.of("a"), list);
    }

    @Test
    public void membershipIterationAndSubLists() {
        Fixed list = new Fixed("a", "b", "c");
        assertTrue(list.contains("b") && !list.contains("d") && !list.containsAll(List.of("a", "d")));
        assertTrue(new Fixed().containsAll(List.of()));
        assertEquals("a", list.iterator().next());
        assertEquals(List.of("b", "c"), list.subList(1, 3));
        // subList checks its end against the size, so an end of 4 on three items is rejected.
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(2, 4));
        assertThrows(UnsupportedOperationException.class, () -> list.add("d"));
    }
}
