/*
 * Presents an array-backed container's keys as a Set. Every read and removal goes through the
 * abstract hooks, and an iterator walks the entries by index. offset picks which part of an entry
 * colGetEntry returns, and the key set passes 0. An iterator reads the size once when it is made
 * and only its own remove updates it, so changes made outside an iterator while it runs are not
 * seen by it.
 */
package collection;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Collection views over an array-backed container, reached through the col* hooks that each
 * container implements.
 */
public abstract class MapCollections<K, V> {
    public KeySet keySet;

    public abstract int colGetSize();

    public abstract Object colGetEntry(int index, int offset);

    public abstract int colIndexOfKey(Object key);

    public abstract int colIndexOfValue(Object value);

    public abstract Map<K, V> colGetMap();

    public abstract void colPut(K key, V value);

    public abstract V colSetValue(int index, V value);

    public abstract void colRemoveAt(int index);

    public abstract void colClear();

    /**
     * Walks the entries by index; remove deletes the last returned entry and steps back so the
     * next one is not skipped.
     */
    public final class ArrayIterator<T> implements Iterator<T> {
        public final int offset;
        public int size;
        public int index;
        public boolean canRemove;

        public ArrayIterator(final int offset) {
            this.offset = offset;
            // The size at creation time; only this iterator's remove keeps it in step.
            size = colGetSize();
        }

        @Override
        public boolean hasNext() {
            return index < size;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            //noinspection unchecked
            final T result = (T) colGetEntry(index, offset);
            index++;
            // Allows exactly one remove per next(); a second remove without next() throws
            // IllegalStateException.
            canRemove = true;
            return result;
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            // Example: once next() has returned entry 2, index is 3; remove steps it back to 2 and
            // deletes entry 2, so the entry that moved into slot 2 is the next one returned.
            index--;
            size--;
            canRemove = false;
            colRemoveAt(index);
        }
    }

    public final class KeySet extends AbstractSet<K> {
        @Override
        public Iterator<K> iterator() {
            return new ArrayIterator<K>(0);
        }

        @Override
        public int size() {
            // Asks the container each time, so unlike an iterator's stored size this always
            // reflects the current contents.
            return colGetSize();
        }
    }
}
