/*
 * Shows MoreAppItem rows, each with a title, a message, an icon and an action button, on top of
 * BaseAppAdapter, which holds the context, the items and the layout id. The icon load picks a
 * Glide request manager by walking up from the icon view to find the fragment or activity that
 * hosts it. This ties the load's lifetime to that host, or to the application when no activity is
 * found or the code runs off the main thread. Every bind also gives the action button a new
 * MoreAppClickListener for that row's app.
 */
package app.roku.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.util.Util;
import com.ixleto.remote.roku.R;
import com.aldenex.model.MoreAppItem;

import base.BaseAppAdapter;

import java.util.List;
import java.util.Objects;

public class MoreAppsAdapter extends BaseAppAdapter {
    public class MoreAppViewHolder extends BaseAppViewHolder {
        public TextView titleView;
        public TextView messageView;
        public ImageView iconView;
        public Button actionButton;

        public MoreAppViewHolder(Context context, View itemView) {
            super(context, itemView);

            // These ids must exist in the layout, because a missing one leaves its field null and
            // binding then fails.
            titleView = itemView.findViewById(R.id.p9);
            messageView = itemView.findViewById(R.id.p8);
            iconView = itemView.findViewById(R.id.h2);
            actionButton = itemView.findViewById(R.id.cj);
        }
    }

    public MoreAppsAdapter(Context context, List<MoreAppItem> apps) {
        // R.layout.ax becomes the layoutId that onCreateViewHolder inflates.
        super(context, apps, R.layout.ax);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with the parent's context, while the holder receives the adapter's
        // context.
        View view = LayoutInflater.from(
                        viewGroup.getContext()
                )
                .inflate(layoutId, viewGroup, false);
        return new MoreAppViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MoreAppViewHolder holder = (MoreAppViewHolder) viewHolder;
        MoreAppItem app = items.get(position);

        holder.titleView.setText(app.title);
        holder.messageView.setText(app.message);

        // Picks the request manager matching the fragment or activity that hosts the icon view
        View current = holder.iconView;
        Context viewContext = current.getContext();
        // A view with no context cannot give Glide a lifetime to track, so it fails at once with
        // NullPointerException.
        Objects.requireNonNull(viewContext,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManagerRetriever retriever = Glide.get(viewContext).getRequestManagerRetriever();
        RequestManager requestManager;
        // Off the main thread no view walk happens and the request manager comes from the
        // application context.
        if (!Util.isOnBackgroundThread()) {
            Objects.requireNonNull(current.getContext(), "Unable to obtain a request manager for a view without a Context");
            // Unwraps the view's context to its activity. When the view is not in an activity,
            // this returns null and the load falls back to the application manager.
            Activity activity = RequestManagerRetriever.findActivity(current.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // The shared view-to-fragment map is cleared before it is filled and again
                    // after the walk, so no fragment or view from an earlier lookup is left in it.
                    retriever.tempViewToSupportFragment.clear();
                    RequestManagerRetriever.findAllSupportFragmentsWithViews(fragmentActivity.getSupportFragmentManager().getFragments(), retriever.tempViewToSupportFragment);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Starting at the icon view, the walk moves to each parent until it reaches
                    // the content view. It stops at the first view that is some fragment's root,
                    // or when the parent is not a View. For an icon inside a fragment's layout,
                    // the walk ends at that fragment's root and returns the fragment.
                    for (; !current.equals(content); current = (View) current.getParent()) {
                        fragment = retriever.tempViewToSupportFragment.getOrDefault(current, null);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.tempViewToSupportFragment.clear();
                    if (fragment != null) {
                        Objects.requireNonNull(fragment.getContext(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (Util.isOnBackgroundThread()) {
                            requestManager = retriever.getApplicationManager(fragment.getContext().getApplicationContext());
                        } else {
                            if (fragment.getActivity() != null) {
                                retriever.frameWaiter.registerSelf(fragment.getActivity());
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            // The manager is tied to the fragment through its child fragment
                            // manager, so loads follow that fragment's lifecycle. The fragment's
                            // current visibility is passed as well.
                            requestManager = retriever.supportFragmentGet(fragment.getContext(), childFragmentManager, fragment, fragment.isVisible());
                        }
                    } else {
                        // No hosting fragment was found, so the activity's own manager is used.
                        requestManager = retriever.get(fragmentActivity);
                    }
                } else {
                    // Same walk as above, but for framework fragments in an activity that is not a
                    // FragmentActivity.
                    retriever.tempViewToFragment.clear();
                    retriever.findAllFragmentsWithViews(activity.getFragmentManager(), retriever.tempViewToFragment);
                    View content = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (; !current.equals(content); current = (View) current.getParent()) {
                        fragment = retriever.tempViewToFragment.getOrDefault(current, null);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.tempViewToFragment.clear();
                    if (fragment == null) {
                        requestManager = retriever.get(activity);
                    } else {
                        // A framework fragment with no activity is not attached, so the load is
                        // rejected.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!Util.isOnBackgroundThread()) {
                            if (fragment.getActivity() != null) {
                                retriever.frameWaiter.registerSelf(fragment.getActivity());
                            }
                            android.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.fragmentGet(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.getApplicationManager(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                requestManager = retriever.getApplicationManager(current.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.getApplicationManager(current.getContext().getApplicationContext());
        }
        // into() cancels any earlier load on this recycled icon view before it starts the new one.
        requestManager
                .load(app.icon)
                .into(holder.iconView);

        // Each bind replaces the button's listener, so a recycled row opens the app it shows now.
        holder.actionButton.setOnClickListener(
                new MoreAppClickListener(
                        this,
                        app
                )
        );
    }
}
