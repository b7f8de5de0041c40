/*
 * Runs the same checks on IterableMap and on its subclass CacheMap. They cover insertion order,
 * putIfAbsent keeping the first value, and iterators that stay valid while entries are removed or
 * appended. A second test checks that CacheMap's lookup index follows removals and that equality
 * and hashing depend on the entries alone.
 */
package util.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class IterableMapTest {

    @Test
    public void keepsInsertionOrderAndIteratorsSurviveRemoval() {
        // Both implementations go through the same base type, so each assertion applies to both.
        for (IterableMap<String, Integer> map : Arrays.asList(new IterableMap<String, Integer>(), new CacheMap<String, Integer>())) {
            map.putIfAbsent("a", 1);
            map.putIfAbsent("b", 2);
            map.putIfAbsent("c", 3);
            // The existing value is returned and a keeps 1.
            assertEquals(Integer.valueOf(1), map.putIfAbsent("a", 9));
            assertEquals("[a=1, b=2, c=3]", map.toString());

            Iterator<Map.Entry<String, Integer>> skipping = map.iterator();
            Iterator<Map.Entry<String, Integer>> ending = map.iterator();
            assertEquals("a", skipping.next().getKey());
            assertEquals("a", ending.next().getKey());
            // Removing the node an iterator would visit next moves it on to the following one.
            assertEquals(Integer.valueOf(2), map.remove("b"));
            assertEquals("c", skipping.next().getKey());
            // With b gone, skipping visits only c and then ends.
            assertFalse(skipping.hasNext());
            // Removing its last node ends it; entries appended after it was made are not visited.
            map.putIfAbsent("d", 4);
            map.remove("c");
            assertFalse(ending.hasNext());
            // Removing a key that is no longer present returns null.
            assertNull(map.remove("c"));

            // The list iterator follows the live list.
            IterableMap<String, Integer>.ListIterator live = map.createListIterator();
            assertEquals("a", ((Map.Entry<?, ?>) live.next()).getKey());
            map.remove("a");
            // The re-added b goes to the end, after d, which is why live visits d first.
            map.putIfAbsent("b", 5);
            assertEquals("d", ((Map.Entry<?, ?>) live.next()).getKey());
            assertEquals("b", ((Map.Entry<?, ?>) live.next()).getKey());
            assertFalse(live.hasNext());
            assertEquals("[d=4, b=5]", map.toString());
            // The size field counts only the two live entries.
            assertEquals(2, map.size);
        }
    }

    @Test
    public void cacheMapIndexFollowsTheList() {
        CacheMap<String, Integer> map = new CacheMap<>();
        map.putIfAbsent("a", 1);
        map.putIfAbsent("b", 2);
        assertTrue(map.contains("b"));
        map.remove("b");
        assertFalse(map.contains("b"));
        assertNull(map.findEntry("b"));
        assertEquals(Integer.valueOf(1), map.findEntry("a").getValue());

        IterableMap<String, Integer> plain = new IterableMap<>();
        plain.putIfAbsent("a", 1);
        // A plain map and a CacheMap with the same entries are equal and hash alike.
        assertEquals(plain, map);
        assertEquals(plain.hashCode(), map.hashCode());
    }
}
