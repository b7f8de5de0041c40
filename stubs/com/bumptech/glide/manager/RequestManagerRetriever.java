// Stands in for Glide's request manager retriever (see BaseRequestOptions for why Glide is stood in for).
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.RequestManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out a request manager for the activity, fragment or application a view belongs to. The
 * two maps are the caller's scratch space for finding the fragment that holds a view.
 */
public class RequestManagerRetriever {
    /** Views of AndroidX fragments, to the fragment whose root view each is. */
    public final Map<View, Fragment> tempViewToSupportFragment = new HashMap<>();
    /** Views of platform fragments, to the fragment whose root view each is. */
    public final Map<View, android.app.Fragment> tempViewToFragment = new HashMap<>();
    public final FrameWaiter frameWaiter = new FrameWaiter();

    /** The activity a context stands for or wraps, or null when it leads to none. */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /** Maps the root view of each fragment with a view, and of their child fragments, to it. */
    public static void findAllSupportFragmentsWithViews(Collection<Fragment> fragments, Map<View, Fragment> result) {
        for (Fragment fragment : fragments) {
            if (fragment.getView() == null) {
                continue;
            }
            result.put(fragment.getView(), fragment);
            findAllSupportFragmentsWithViews(fragment.getChildFragmentManager().getFragments(), result);
        }
    }

    /** Maps the root view of each platform fragment with a view, and of their children, to it. */
    public void findAllFragmentsWithViews(android.app.FragmentManager fragmentManager, Map<View, android.app.Fragment> result) {
        for (android.app.Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getView() == null) {
                continue;
            }
            result.put(fragment.getView(), fragment);
            findAllFragmentsWithViews(fragment.getChildFragmentManager(), result);
        }
    }

    /** For a platform fragment. */
    public RequestManager fragmentGet(Context context, android.app.FragmentManager fragmentManager,
                                       android.app.Fragment fragment, boolean isParentVisible) {
        return new RequestManager(context);
    }

    /** For a platform activity. */
    public RequestManager get(Activity activity) {
        return new RequestManager(activity);
    }

    /** For the application. */
    public RequestManager getApplicationManager(Context context) {
        return new RequestManager(context);
    }

    /** For an AndroidX activity. */
    public RequestManager get(FragmentActivity activity) {
        return new RequestManager(activity);
    }

    /** For an AndroidX fragment. */
    public RequestManager supportFragmentGet(Context context, FragmentManager fragmentManager, Fragment fragment,
                                             boolean isParentVisible) {
        return new RequestManager(context);
    }
}
