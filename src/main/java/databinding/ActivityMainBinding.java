package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.f0_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixleto.remote.roku.R;

/**
 * View binding of R.layout.activity_main: the tab's fragment container above the bottom navigation.
 */
public final class ActivityMainBinding {
    public final LinearLayout rootView;
    public final FrameLayout fragmentContainer;
    public final BottomNavigationView bottomNavigation;

    public ActivityMainBinding(LinearLayout rootView, FrameLayout fragmentContainer,
            BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.bottomNavigation = bottomNavigation;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.fragment_container;
        FrameLayout fragmentContainer = (FrameLayout) f0_2.e(rootView, id);
        if (fragmentContainer != null) {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = (BottomNavigationView) f0_2.e(rootView, id);
            if (bottomNavigation != null) {
                return new ActivityMainBinding((LinearLayout) rootView, fragmentContainer, bottomNavigation);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
