// Stands in for an obfuscated AndroidX view-binding helper (androidx.lifecycle.f0_2), not available under that name.
package androidx.lifecycle;

import android.view.View;

/** Finds views below a root for generated bindings. */
public final class f0_2 {

    /** The view with this id in the root's tree, or null when there is none. */
    public static View e(View root, int id) {
        return root.findViewById(id);
    }
}
