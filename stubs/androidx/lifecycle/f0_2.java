// Stands in for an obfuscated AndroidX view-binding helper (androidx.lifecycle.f0_2), not available under that name.
package androidx.lifecycle;

import android.view.View;
import android.view.ViewGroup;

/** Finds views below a root for generated bindings. */
public final class f0_2 {

    /** The first view with this id among the root's descendants, or null when there is none. */
    public static View e(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
