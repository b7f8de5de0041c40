package collection;

import java.util.Map;

/**
 * Lets MapCollections view an ArraySet as a map whose keys and values are both the set's elements;
 * ArraySet.iterator relies on this for its key-set iterator.
 */
public class ArraySetMapAdapter extends MapCollections<Object, Object> {
    public final ArraySet set;

    public ArraySetMapAdapter(final ArraySet set) {
        this.set = set;
    }

    @Override
    public int colGetSize() {
        return set.size;
    }

    @Override
    public Object colGetEntry(int index, int offset) {
        // The offset is ignored because key and value are the same element.
        return set.array[index];
    }

    @Override
    public int colIndexOfKey(Object key) {
        return set.indexOf(key);
    }

    @Override
    public int colIndexOfValue(Object value) {
        return set.indexOf(value);
    }

    @Override
    public Map<Object, Object> colGetMap() {
        // Map-only operations throw, since a set has no backing map and no separate values to
        // change.
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void colPut(Object key, Object value) {
        set.add(key);
    }

    @Override
    public Object colSetValue(int index, Object value) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    public void colRemoveAt(int index) {
        set.removeAt(index);
    }

    @Override
    public void colClear() {
        set.clear();
    }
}
