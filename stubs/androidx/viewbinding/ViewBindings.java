// Stands in for AndroidX's view binding helper (androidx.viewbinding), which no registry here serves.
package androidx.viewbinding;

import android.view.View;

/** Finds views below a root for generated bindings. */
public final class ViewBindings {

    /** The view with this id in the root's tree, or null when there is none. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
