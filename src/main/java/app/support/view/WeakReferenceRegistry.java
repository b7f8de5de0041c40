package app.support.view;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class WeakReferenceRegistry {
    /**
     * Sets hold weak references, so entries do not keep their targets alive.
     */
    public HashMap<Integer, HashSet<WeakReference<Object>>> weakReferencesByKey;

    public WeakReferenceRegistry() {
        // allocated but not retained
        new SparseIntArray();
        weakReferencesByKey = new HashMap<>();
    }
}
