package collection;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Invariants: hashes[0..size) is sorted ascending and parallel to array, and equal hashes sit next
 * to each other. Slots of array from size onwards are null. Lookup is a binary search, but insert
 * and remove shift elements in O(n).
 */
public final class ArraySet<E> implements Collection<E>, Set<E> {

    private static final int BASE_SIZE = 4;
    private static final int CACHE_SIZE = 10;

    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * These fields are public, and writing them directly can break the ordering invariant.
     */
    public int[] hashes;
    public Object[] array;
    public int size;
    public MapCollections<E, E> collections;

    /**
     * Create a new empty ArraySet.  The default capacity of an array set is 0, and
     * will grow once items are added to it.
     */
    public ArraySet() {
        this(0);
    }

    /**
     * Create a new ArraySet with a given initial capacity.
     */
    public ArraySet(final int capacity) {
        // Capacity 0 shares the static empty arrays instead of allocating.
        if (capacity == 0) {
            hashes = EMPTY_INTS;
            array = EMPTY_OBJECTS;
        } else {
            allocArrays(capacity);
        }
        size = 0;
    }

    // Recycled arrays: slot 0 links the next cached array, slot 1 holds its hash array.
    public static Object[] smallCache;

    /**
     * Only arrays of length BASE_SIZE (4) and BASE_SIZE*2 (8) are recycled, at most CACHE_SIZE
     * (10) of each. All cache access holds the ArraySet.class lock.
     */
    public static Object[] largeCache;

    public static int largeCacheSize;

    public static int smallCacheSize;

    /**
     * Sizes 4 and 8 take a cached pair when one is available; other sizes allocate. A cached pair
     * comes back fully null: slots 0 and 1 are cleared here, and freeArrays cleared the rest.
     */
    public final void allocArrays(final int size) {
        if (size == (BASE_SIZE << 1)) {
            synchronized (ArraySet.class) {
                if (largeCache != null) {
                    final Object[] array = largeCache;
                    this.array = array;
                    largeCache = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[1] = null;
                    array[0] = null;
                    largeCacheSize--;
                    return;
                }
            }
        } else if (size == BASE_SIZE) {
            synchronized (ArraySet.class) {
                if (smallCache != null) {
                    final Object[] array = smallCache;
                    this.array = array;
                    smallCache = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[1] = null;
                    array[0] = null;
                    smallCacheSize--;
                    return;
                }
            }
        }

        hashes = new int[size];
        array = new Object[size];
    }

    /**
     * After this call the set must stop using these arrays, since slots 0 and 1 become cache
     * links. Only slots below size need clearing because later ones are already null. When the
     * cache is full the arrays are simply dropped.
     */
    public static void freeArrays(final int[] hashes, final Object[] array, final int size) {
        if (hashes.length == (BASE_SIZE << 1)) {
            synchronized (ArraySet.class) {
                if (largeCacheSize < CACHE_SIZE) {
                    array[0] = largeCache;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    largeCache = array;
                    largeCacheSize++;
                }
            }
        } else if (hashes.length == BASE_SIZE) {
            synchronized (ArraySet.class) {
                if (smallCacheSize < CACHE_SIZE) {
                    array[0] = smallCache;
                    array[1] = hashes;
                    for (int i = size - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    smallCache = array;
                    smallCacheSize++;
                }
            }
        }
    }

    /**
     * Return the size of this set.
     */
    public int size() {
        return size;
    }

    /**
     * Returns true if the set is empty (contains no elements).
     */
    public boolean isEmpty() {
        return size <= 0;
    }

    /**
     * Returns index of supplied object or -(index + 1) if object not in set.
     */
    public int indexOf(final Object key) {
        return key == null ? indexOfNull() : indexOfHash(key, key.hashCode());
    }

    /**
     * Returns the index of key, or the bitwise complement of the insertion point. An empty set
     * gives -1, meaning insert at 0. A missing key goes after the run of equal hashes: with hashes
     * {3,5,5,9}, a new key hashing to 5 gives ~3.
     */
    public final int indexOfHash(final Object key, final int hash) {
        final int N = size;
        if (N == 0) {
            return -1;
        }
        final int index = ArrayHelpers.binarySearch(hashes, N, hash);
        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index;
        }
        // If the key at the returned index matches, that's what we want.
        if (key.equals(array[index])) {
            return index;
        }
        // Search for a matching key after the index.
        int end;
        // The binary search can land anywhere inside a run of equal hashes, so both directions are
        // scanned with equals.
        for (end = index + 1; end < N && hashes[end] == hash; end++) {
            if (key.equals(array[end])) {
                return end;
            }
        }
        // Search for a matching key before the index.
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (key.equals(array[i])) {
                return i;
            }
        }
        // Key not found -- return negative value indicating where a new one should go.
        return ~end;
    }

    /**
     * null is stored with hash 0, so it shares a run with elements whose hashCode is 0. Matching
     * is by identity with null.
     */
    public final int indexOfNull() {
        final int N = size;
        if (N == 0) {
            return -1;
        }
        final int index = ArrayHelpers.binarySearch(hashes, N, 0);
        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index;
        }
        // If the key at the returned index matches, that's what we want.
        if (null == array[index]) {
            return index;
        }
        // Search for a matching key after the index.
        int end;
        for (end = index + 1; end < N && hashes[end] == 0; end++) {
            if (null == array[end]) {
                return end;
            }
        }
        // Search for a matching key before the index.
        for (int i = index - 1; i >= 0 && hashes[i] == 0; i--) {
            if (null == array[i]) {
                return i;
            }
        }
        // Key not found -- return negative value indicating where a new one should go.
        return ~end;
    }

    /**
     * Check whether a value exists in the set.
     *
     * @param key The value to check for.
     * @return Returns true if the value exists, else false.
     */
    public boolean contains(final Object key) {
        return indexOf(key) >= 0;
    }

    public E removeAt(final int index) {
        final Object old = array[index];
        // Removing the last element hands the arrays to the cache and falls back to the shared
        // empty arrays.
        if (size <= 1) {
            // Now empty.
            freeArrays(hashes, array, size);
            hashes = EMPTY_INTS;
            array = EMPTY_OBJECTS;
            size = 0;
        } else {
            final int[] ohashes = hashes;
            final Object[] oarray = array;
            // size is tested before the decrement. For example, capacity 18 with size 5 (below 6)
            // shrinks to 8, and capacity 36 with size 10 shrinks to 15.
            if (hashes.length > (BASE_SIZE << 1) && size < hashes.length / 3) {
                // Shrunk enough to reduce size of arrays, but never below BASE_SIZE * 2.
                final int N = size > (BASE_SIZE << 1) ? (size + (size >> 1)) : (BASE_SIZE << 1);
                allocArrays(N);
                size--;
                if (index > 0) {
                    System.arraycopy(ohashes, 0, this.hashes, 0, index);
                    System.arraycopy(oarray, 0, this.array, 0, index);
                }
                if (index < size) {
                    System.arraycopy(ohashes, index + 1, this.hashes, index, size - index);
                    System.arraycopy(oarray, index + 1, this.array, index, size - index);
                }
            } else {
                size--;
                if (index < size) {
                    System.arraycopy(hashes, index + 1, hashes, index, size - index);
                    System.arraycopy(array, index + 1, array, index, size - index);
                }
                // Clears the vacated slot so the reference is released and freeArrays can skip it.
                array[size] = null;
            }
        }
        //noinspection unchecked
        return (E) old;
    }

    /**
     * Add the specified object to the set.
     *
     * @param value The object to add.
     * @return Returns true if the value was added to the set, else false
     * if it was already in the set.
     */
    public boolean add(final E value) {
        final int hash;
        final int index;
        if (value == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = value.hashCode();
            index = indexOfHash(value, hash);
        }
        if (index >= 0) {
            return false;
        }

        final int idx = ~index;
        if (size >= hashes.length) {
            // Capacity grows 0 → 4 → 8, then by half each time: 8 → 12 → 18.
            final int n = size >= (BASE_SIZE << 1) ? (size + (size >> 1))
                    : (size >= BASE_SIZE ? (BASE_SIZE << 1) : BASE_SIZE);

            final int[] ohashes = hashes;
            final Object[] oarray = array;
            allocArrays(n);

            if (hashes.length > 0) {
                // The copy must happen before freeArrays, which overwrites slots 0 and 1 of the
                // old arrays.
                System.arraycopy(ohashes, 0, hashes, 0, ohashes.length);
                System.arraycopy(oarray, 0, array, 0, oarray.length);
            }

            freeArrays(ohashes, oarray, size);
        }

        if (idx < size) {
            System.arraycopy(hashes, idx, hashes, idx + 1, size - idx);
            System.arraycopy(array, idx, array, idx + 1, size - idx);
        }

        hashes[idx] = hash;
        array[idx] = value;
        size++;
        return true;
    }

    /**
     * Remove all values from the set.
     */
    public void clear() {
        if (size != 0) {
            freeArrays(hashes, array, size);
            hashes = EMPTY_INTS;
            array = EMPTY_OBJECTS;
            size = 0;
        }
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof Set) {
            final Set<?> set = (Set<?>) object;
            if (size != set.size()) {
                return false;
            }

            try {
                for (int i = 0; i < size; i++) {
                    final Object mine = array[i];
                    if (!set.contains(mine)) {
                        return false;
                    }
                }
            } catch (final NullPointerException ignored) {
                // The other set's contains may throw for null or foreign types, and that counts as
                // not equal.
                return false;
            } catch (final ClassCastException ignored) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The sum of element hashes, with null as 0, so equal sets of any Set type hash alike.
        final int[] hashes = this.hashes;
        int result = 0;
        for (int i = 0, s = size; i < s; i++) {
            result += hashes[i];
        }
        return result;
    }

    @Override
    public boolean containsAll(final Collection<?> collection) {
        final Iterator<?> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!contains(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(final Collection<? extends E> collection) {
        // Pre-grows assuming no duplicates. Elements still go through add, which keeps the order.
        int minExtend = size + collection.size();
        final int[] hashes = this.hashes;
        if (hashes.length < minExtend) {
            final Object[] array = this.array;
            allocArrays(minExtend);
            if (size > 0) {
                System.arraycopy(hashes, 0, this.hashes, 0, size);
                System.arraycopy(array, 0, this.array, 0, size);
            }
            freeArrays(hashes, array, size);
        }
        boolean added = false;
        final Iterator<? extends E> iterator = collection.iterator();
        while (iterator.hasNext()) {
            added |= add(iterator.next());
        }
        return added;
    }

    @Override
    public boolean removeAll(final Collection<?> collection) {
        boolean changed = false;
        final Iterator<?> iterator = collection.iterator();
        while (iterator.hasNext()) {
            changed |= remove(iterator.next());
        }
        return changed;
    }

    @Override
    public boolean retainAll(final Collection<?> collection) {
        boolean changed = false;
        // Walks backwards so the shifting in removeAt doesn't skip unvisited elements.
        for (int i = size - 1; i >= 0; i--) {
            if (!collection.contains(array[i])) {
                removeAt(i);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public Iterator<E> iterator() {
        // The adapter and its key set are created once and reused by every iterator.
        if (collections == null) {
            //noinspection unchecked
            collections = (MapCollections<E, E>) new ArraySetMapAdapter(this);
        }
        final MapCollections<E, E> collections = this.collections;
        if (collections.keySet == null) {
            collections.keySet = collections.new KeySet();
        }
        return collections.keySet.iterator();
    }

    @Override
    public Object[] toArray() {
        final Object[] result = new Object[size];
        System.arraycopy(array, 0, result, 0, size);
        return result;
    }

    @Override
    public <T> T[] toArray(final T[] array) {
        final T[] result;
        if (array.length < size) {
            //noinspection unchecked
            result = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
        } else {
            result = array;
        }
        System.arraycopy(this.array, 0, result, 0, size);
        // A longer caller array gets null right after the last element, as Collection.toArray
        // requires.
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }

    @Override
    public boolean remove(final Object object) {
        final int index = indexOf(object);
        if (index >= 0) {
            removeAt(index);
            return true;
        }
        return false;
    }

    /**
     * This implementation returns a string that has all of the items in the
     * ArraySet, formatted like this:
     * <pre>
     * {1, 2, 3}
     * </pre>
     *
     * @return a String with ArraySet contents.
     */
    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // Guesses 14 characters per element; a low guess only costs a resize.
        final StringBuilder buffer = new StringBuilder(size * 14);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            final Object value = array[i];
            // A set that contains itself prints a marker instead of recursing.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Set)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
