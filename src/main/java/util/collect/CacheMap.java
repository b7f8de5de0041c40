package util.collect;

import java.util.HashMap;

/**
 * Iterable map that additionally indexes its entries by key in a hash map.
 */
public class CacheMap<K, V> extends IterableMap<K, V> {
    /**
     * Key-to-node index. It must hold exactly the nodes in the linked list; putIfAbsent and remove
     * keep the two in step.
     */
    public HashMap<K, Node<K, V>> map;

    public CacheMap() {
        map = new HashMap<>();
    }

    /**
     * Adds a key-value pair to this map if the given {@code key} has no entry yet.
     * Otherwise, returns the current value.
     *
     * @return the current value associated with the specified key, or {@code null} if the pair was added.
     */
    @Override
    public V putIfAbsent(K key, V val) {
        // A hash lookup replaces the linear scan in the base class.
        Node<K, V> node = map.get(key);
        if (node != null) {
            return node.value;
        } else {
            // appendEntry links the node and bumps size; the same node is then indexed here.
            map.put(key, appendEntry(key, val));
            return null;
        }
    }

    /**
     * Finds the cached entry for the given {@code key} held by this map.
     *
     * @param key the key for which to return an entry
     * @return the entry for the {@code key}, or {@code null} if the map does not contain this {@code key}.
     */
    @Override
    public Node<K, V> findEntry(K key) {
        return map.get(key);
    }

    /**
     * Checks whether the map contains the given {@code key}.
     *
     * @param key the key whose presence in this map is to be tested
     * @return true if this map contains a mapping for the  given key.
     */
    public boolean contains(K key) {
        return map.containsKey(key);
    }

    /**
     * Removes the entry for the given {@code key}.
     *
     * @param key the key for which to remove an entry
     * @return the value associated with the {@code key}, or {@code null} if the map does not contain the {@code key}.
     */
    @Override
    public V remove(K key) {
        // List removal runs first so open iterators are moved off the node; then the index entry
        // goes.
        V value = super.remove(key);
        map.remove(key);
        return value;
    }

}
