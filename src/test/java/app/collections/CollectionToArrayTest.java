/*
 * Tests CollectionToArrayKt's toObjectArray and toArrayInto, which copy a collection into an array
 * by following its iterator rather than trusting size(). A private collection that reports a
 * chosen size lets the tests pass sizes that are too small or too large.
 */
package app.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class CollectionToArrayTest {
    /** Reports a size that differs from what its iterator gives. */
    private static Collection misreporting(int size, Object... items) {
        return new Collection(size, Arrays.asList(items));
    }

    /**
     * Inside this class the name Collection means this type rather than java.util.Collection;
     * size() returns the given number whatever the iterator yields.
     */
    private static final class Collection extends AbstractCollection<Object> {
        final int size;
        final List<Object> items;

        Collection(int size, List<Object> items) {
            this.size = size;
            this.items = items;
        }

        public Iterator<Object> iterator() {
            return items.iterator();
        }

        public int size() {
            return size;
        }
    }

    @Test
    public void toObjectArrayGrowsAndTrimsToWhatTheIteratorGives() {
        assertArrayEquals(new Object[]{1, 2, 3}, CollectionToArrayKt.toObjectArray(Arrays.asList(1, 2, 3)));
        // Reported size 2 with five items: the result grows to hold all five.
        assertArrayEquals(new Object[]{1, 2, 3, 4, 5}, CollectionToArrayKt.toObjectArray(misreporting(2, 1, 2, 3, 4, 5)));
        // Reported size 4 with two items: the result is trimmed to two.
        assertArrayEquals(new Object[]{1, 2}, CollectionToArrayKt.toObjectArray(misreporting(4, 1, 2)));
        // An empty input returns the shared EMPTY_ARRAY instance rather than a new array.
        assertSame(CollectionToArrayKt.EMPTY_ARRAY, CollectionToArrayKt.toObjectArray(Collections.emptyList()));
    }

    @Test
    public void toArrayIntoFillsTheCallersArrayOrMakesOneOfItsType() {
        Object[] target = {"x", "x", "x", "x"};
        // Two items in a four-slot array: the same array comes back, a null marks the end at index
        // 2 and index 3 keeps its "x".
        assertSame(target, CollectionToArrayKt.toArrayInto(Arrays.asList("a", "b"), target));
        assertArrayEquals(new Object[]{"a", "b", null, "x"}, target);
        // With nothing to copy, the null marker lands at index 0.
        assertSame(target, CollectionToArrayKt.toArrayInto(Collections.emptyList(), target));
        assertNull(target[0]);

        // A String[1] is too small for four items, so a new array with String as its component
        // type is returned; only its first four slots are compared.
        Object[] grown = CollectionToArrayKt.toArrayInto(misreporting(3, "a", "b", "c", "d"), new String[1]);
        assertSame(String.class, grown.getClass().getComponentType());
        assertArrayEquals(new Object[]{"a", "b", "c", "d"}, Arrays.copyOf(grown, 4));
    }
}
