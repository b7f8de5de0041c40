/*
 * Maps each integer key to a set of weak references, leaving their targets free for garbage
 * collection.
 */
package app.support.view;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class WeakReferenceRegistry {
    public HashMap<Integer, HashSet<WeakReference<Object>>> weakReferencesByKey;

    public WeakReferenceRegistry() {
        weakReferencesByKey = new HashMap<>();
    }
}
