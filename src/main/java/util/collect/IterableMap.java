package util.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * @param <K> the type of keys maintained by this map
 * @param <V> the type of mapped values
 * @noinspection unused
 */
@SuppressWarnings("unchecked")
public class IterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Insertion-ordered doubly linked map: head is the oldest node, tail the newest, and size
     * counts the linked nodes.
     */
    public IterableMap.Node<K, V> head;
    public IterableMap.Node<K, V> tail;
    /**
     * Weak keys let iterators that callers drop be collected, after which they no longer receive
     * removal notices.
     */
    public WeakHashMap<IterableMap.SupportRemove<K, V>, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;

    /**
     * Compares the specified object with this map for equality. Returns true if the given object is also a map and contains equal key-value pairs.
     *
     * @param object The object to be compared for equality with this map
     */
    public boolean equals(Object object) {
        boolean equal;
        if (object == this) {
            equal = true;
        } else if (!(object instanceof IterableMap)) {
            equal = false;
        } else {
            IterableMap map = (IterableMap) object;
            if (this.size != map.size) {
                equal = false;
            } else {
                boolean result = true;
                Iterator iterator = this.iterator();
                Iterator otherIterator = map.iterator();

                while (iterator.hasNext() && otherIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Pairs are compared in insertion order, so equal pairs added in a different
                    // order make the maps unequal.
                    Object otherEntry = otherIterator.next();
                    // Node.equals only accepts Node, so entries from another Map.Entry type never
                    // match.
                    if (entry == null && otherEntry != null || entry != null && !entry.equals(otherEntry)) {
                        result = false;
                        break;
                    }
                }

                equal = result && !iterator.hasNext() && !otherIterator.hasNext();
            }
        }

        return equal;
    }

    /**
     * Returns the entry associated with the given {@code key} in this map, if any.
     *
     * @param key the key to look up
     */
    public Node<K, V> findEntry(K key) {
        IterableMap.Node v;

        // Linear scan. Stored keys must be non-null, since equals is called on them.
        for (v = this.head; v != null && !v.key.equals(key); v = v.next) {
            ;
        }

        return v;
    }

    /**
     * Creates an iterator over this map.
     */
    public IterableMap<K, V>.ListIterator createListIterator() {
        IterableMap.ListIterator iterator = this.new ListIterator();
        // Registered so that remove can move this iterator off a node before unlinking it.
        this.iterators.put(iterator, false);
        return iterator;
    }

    /**
     * Appends a new entry to this map that maps the given {@code key} to the given {@code value}.
     *
     * @param key   the key the new entry maps
     * @param value the value the new entry maps
     */
    public IterableMap.Node<K, V> appendEntry(K key, V value) {
        IterableMap.Node node = new IterableMap.Node(key, value);
        // There is no duplicate check; callers look the key up first, as putIfAbsent does.
        ++this.size;
        IterableMap.Node<K, V> last = this.tail;
        // In an empty map the new node becomes both head and tail.
        if (last == null) {
            this.head = node;
        } else {
            last.next = node;
            node.prev = last;
        }

        this.tail = node;
        return node;
    }

    /**
     * Adds the pair if the key has no entry yet; otherwise returns the current value.
     *
     * @param key   key of the entry
     * @param value value to add
     */
    public V putIfAbsent(K key, V value) {
        IterableMap.Node<K, V> entry = this.findEntry(key);
        if (entry != null) {
            return entry.value;
        } else {
            this.appendEntry(key, value);
            return null;
        }
    }

    /**
     * Removes the entry for the specified key.
     *
     * @param key key of the entry to remove
     */
    public V remove(K key) {
        IterableMap.Node<K, V> node = this.findEntry(key);
        if (node == null) {
            return null;
        } else {
            --this.size;
            // Iterators are notified before unlinking because they step through prev and next,
            // which are cleared below.
            if (!this.iterators.isEmpty()) {
                Set<IterableMap.SupportRemove<K, V>> set = this.iterators.keySet();
                Iterator iterator = set.iterator();

                while (iterator.hasNext()) {
                    IterableMap.SupportRemove supportRemove = (IterableMap.SupportRemove) iterator.next();
                    supportRemove.supportRemove(node);
                }
            }

            IterableMap.Node<K, V> prev = node.prev;
            IterableMap.Node<K, V> next = node.next;
            if (prev != null) {
                prev.next = next;
            } else {
                this.head = next;
            }

            if (next != null) {
                next.prev = prev;
            } else {
                this.tail = prev;
            }

            // Clearing the links keeps a detached node from holding its former neighbours.
            node.next = null;
            node.prev = null;
            return node.value;
        }
    }

    /**
     * Returns the hash code value for this map. The hash code of a map is defined to be the sum of the hash codes of each entry.
     */
    public int hashCode() {
        int h = 0;
        // The sum ignores order and wraps on int overflow.
        for (Iterator it = this.iterator(); it.hasNext(); h += ((Map.Entry) it.next())
                .hashCode()) {
            ;
        }
        return h;
    }

    /**
     * Returns an ascending iterator over this map.
     */
    public Iterator<Map.Entry<K, V>> iterator() {
        // The iterator captures the current tail as its end, so entries appended afterwards are
        // not visited.
        IterableMap.AscendingIterator<K, V> it = new IterableMap.AscendingIterator(this.head, this.tail);
        this.iterators.put(it, false);
        return it;
    }

    /**
     * Returns a string representation of this map.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("[");

        Iterator i = this.iterator();
        // An empty map yields "[]"; otherwise entries read like "[a=1, b=2]".
        while (true) {
            while (i.hasNext()) {
                sb.append(((Map.Entry) i.next()).toString());
                if (!i.hasNext()) {
                    sb.append("]");
                    return sb.toString();
                }
                sb.append(", ");
            }
            return sb.append("]").toString();
        }
    }

    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Node<K, V> prev;
        public Node<K, V> next;

        public Node(final K key, final V value) {
            this.key = key;
            this.value = value;
        }

        /**
         * check if o is equal this entry
         */
        public boolean equals(Object o) {
            boolean r;
            if (o == this) {
                r = true;
            } else if (!(o instanceof Node)) {
                r = false;
            } else {
                Node e = (Node) o;
                // Values must be non-null as well, or equals and hashCode throw
                // NullPointerException.
                r = this.key.equals(e.key) && this.value.equals(e.value);
            }

            return r;
        }

        /**
         * get entry key
         */
        public K getKey() {
            return this.key;
        }

        /**
         * get entry value
         */
        public V getValue() {
            return this.value;
        }

        /**
         * get entry hashcode
         */
        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        /**
         * entries are read-only; always throws
         */
        public V setValue(V value) {
            // The value field is final, so an entry cannot be changed in place.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        /**
         * get string representation of entry
         */
        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    public interface SupportRemove<K, V> {
        void supportRemove(IterableMap.Node<K, V> node);
    }

    public abstract static class ListIteratorBase<K, V> implements Iterator, IterableMap.SupportRemove<K, V> {
        public IterableMap.Node<K, V> end;
        public IterableMap.Node<K, V> cursor;

        public ListIteratorBase(IterableMap.Node<K, V> cursor, IterableMap.Node<K, V> last) {
            this.end = last;
            this.cursor = cursor;
        }

        public void supportRemove(IterableMap.Node<K, V> node) {
            // Removing the only node left to visit ends the iteration.
            if (this.end == node && node == this.cursor) {
                this.end = this.cursor = null;
            }

            if (this.end == node) {
                // The end moves one step back in iteration order, to the node before the removed
                // one.
                this.end = this.previousNode(this.end);
            }

            if (this.cursor == node) {
                // The cursor skips the removed node, unless that node was the last one to visit.
                this.cursor = this.cursor != this.end && this.end != null ? this.nextNode(this.cursor) : null;
            }

        }

        public abstract IterableMap.Node<K, V> previousNode(IterableMap.Node<K, V> entry);

        public abstract IterableMap.Node<K, V> nextNode(IterableMap.Node<K, V> entry);

        public Object next() {
            IterableMap.Node result = this.cursor;
            // After end is returned the cursor becomes null, so hasNext turns false.
            this.cursor = this.cursor != this.end && this.end != null ? this.nextNode(this.cursor) : null;
            return result;
        }

        public boolean hasNext() {
            return this.cursor != null;
        }
    }

    public static class DescendingIterator<K, V> extends ListIteratorBase<K, V> {
        public DescendingIterator(IterableMap.Node<K, V> cursor, IterableMap.Node<K, V> last) {
            super(cursor, last);
        }

        public IterableMap.Node<K, V> previousNode(IterableMap.Node<K, V> entry) {
            // Descending order walks prev, so the step back in iteration order is next.
            return entry.next;
        }

        public IterableMap.Node<K, V> nextNode(IterableMap.Node<K, V> entry) {
            return entry.prev;
        }
    }

    public static class AscendingIterator<K, V> extends ListIteratorBase<K, V> {
        public AscendingIterator(IterableMap.Node<K, V> cursor, IterableMap.Node<K, V> last) {
            super(cursor, last);
        }

        public IterableMap.Node<K, V> previousNode(IterableMap.Node<K, V> entry) {
            return entry.prev;
        }

        public IterableMap.Node<K, V> nextNode(IterableMap.Node<K, V> entry) {
            return entry.next;
        }
    }

    /**
     * Starts before head and follows the live list, so it also sees nodes appended after it was
     * created.
     */
    public class ListIterator implements Iterator, IterableMap.SupportRemove<K, V> {
        public IterableMap.Node<K, V> cursor;
        public boolean beforeStart = true;

        public void supportRemove(IterableMap.Node<K, V> entry) {
            if (entry == this.cursor) {
                // Stepping back onto the predecessor makes the next call return the removed node's
                // successor. With no predecessor it restarts from the current head.
                this.cursor = this.cursor.prev;
                this.beforeStart = this.cursor == null;
            }

        }

        public Object next() {
            IterableMap.Node next;
            if (this.beforeStart) {
                this.beforeStart = false;
                next = IterableMap.this.head;
            } else {
                next = this.cursor != null ? this.cursor.next : null;
            }

            this.cursor = next;
            return next;
        }

        public boolean hasNext() {
            if (this.beforeStart) {
                return IterableMap.this.head != null;
            } else {
                // Looks ahead through cursor.next instead of holding a pending node.
                return this.cursor != null && this.cursor.next != null;
            }
        }
    }

}
