/*
 * Exercises ArraySet as a java.util.Set. It covers adds, lookups and removals, including a null
 * element and two strings with the same hash code. It compares equality and hash code against a
 * HashSet in both directions. The iteration test checks that elements come back in ascending hash
 * order rather than insertion order. It also checks that removal through the iterator and through
 * removeAll leaves the remaining elements in that order.
 */
package collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class ArraySetTest {

    @Test
    public void addContainsRemoveAsASet() {
        ArraySet<String> set = new ArraySet<>();
        assertTrue(set.add("a"));
        // "Aa" and "BB" share a hash code, so they sit in one run of equal hashes.
        assertTrue(set.add("Aa"));
        assertTrue(set.add("BB"));
        assertTrue(set.add(null));
        assertFalse(set.add("Aa"));
        assertEquals(4, set.size());
        assertTrue(set.contains("BB"));
        assertTrue(set.contains(null));
        assertFalse(set.contains("b"));

        assertTrue(set.remove("Aa"));
        assertFalse(set.remove("Aa"));
        assertTrue(set.contains("BB"));
        HashSet<String> expected = new HashSet<>(Arrays.asList("a", "BB", null));
        assertEquals(expected, set);
        // Equality is checked both ways because each side's equals decides on its own terms.
        assertEquals(set, expected);
        assertEquals(expected.hashCode(), set.hashCode());
    }

    @Test
    public void iteratesInHashOrderAndRemovesWhileIterating() {
        ArraySet<Integer> set = new ArraySet<>();
        // Adding from 19 down to 0 makes insertion order the reverse of hash order. Integer's hash
        // code is its value, so the iterator must yield 0 first and 19 last.
        for (int i = 19; i >= 0; i--) {
            set.add(i);
        }
        List<Integer> seen = new ArrayList<>();
        Iterator<Integer> iterator = set.iterator();
        while (iterator.hasNext()) {
            Integer value = iterator.next();
            seen.add(value);
            if (value % 2 == 0) {
                iterator.remove();
            }
        }
        assertEquals(20, seen.size());
        assertEquals(Integer.valueOf(0), seen.get(0));
        assertEquals(Integer.valueOf(19), seen.get(19));
        assertEquals(10, set.size());

        // Shrinking the arrays while removing keeps the remaining elements in order.
        set.removeAll(Arrays.asList(1, 3, 5, 7, 9, 11, 13));
        assertEquals("{15, 17, 19}", set.toString());
        set.clear();
        assertFalse(set.iterator().hasNext());
    }
}
