/*
 * Inflates activity_main and caches its bottom navigation view, so callers avoid repeated
 * findViewById lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixleto.remote.roku.R;

/**
 * View binding of R.layout.activity_main: the tab's fragment container above the bottom navigation.
 */
public final class ActivityMainBinding {
    public final LinearLayout rootView;
    public final BottomNavigationView bottomNavigation;

    private ActivityMainBinding(View rootView) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootView = (LinearLayout) rootView;
        this.bottomNavigation = rootView.findViewById(R.id.bottom_navigation);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the caller must attach getRoot(), for example
        // through setContentView.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
