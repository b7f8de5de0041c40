/*
 * Shows a live, ordered Realm collection of channels as icon tiles. Binding is inherited from
 * RealmRecyclerViewAdapter, and autoUpdate is passed on to it. Each holder sets its click handler
 * once. On a tap, the handler looks up the channel at the current adapter position, starts it
 * through the channel fragment and notifies the activity. Unlike ChannelClickListener, a tap here
 * does not write to Realm.
 */
package app.roku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.model.RokuRealmChannel;
import com.ixleto.roku.remote.ui.fragment.ChannelFragment;
import com.ixleto.roku.remote.ui.fragment.ChannelFragmentCallbacks;

import binding.RequestWrapper;
import common.AppUtils;
import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

public class RealmChannelAdapter extends RealmRecyclerViewAdapter {
    /**
     * The interface has no methods. The click handler casts the listener to
     * ChannelFragmentCallbacks, so any other type throws on a tap.
     */
    public interface RealmChannelSelectionListener {}

    public Context context;
    public RealmChannelSelectionListener listener;
    /**
     * The same collection is handed to the base class. This field gives the click handler and the
     * icon binding typed access to it.
     */
    public OrderedRealmCollection<RokuRealmChannel> channels;

    public class RealmChannelViewHolder extends RecyclerView.ViewHolder {
        public RequestWrapper binding;

        public RealmChannelViewHolder(View view) {
            super(view);
            this.binding = RequestWrapper.bind(view);

            // Set once per holder. The channel is looked up at tap time, so rebinding needs no new
            // listener.
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    RealmChannelViewHolder holder = RealmChannelViewHolder.this;
                    RealmChannelAdapter adapter = holder.getAdapter();
                    RealmChannelSelectionListener selectionListener = adapter.listener;
                    // The adapter position indexes the collection as it is now. A row whose
                    // data changed since the last layout has none, and the tap is dropped.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    RokuRealmChannel channel = adapter.channels.get(position);
                    ChannelFragmentCallbacks callbacks = (ChannelFragmentCallbacks) selectionListener;
                    ChannelFragment.startChannel(callbacks.channelFragment, channel.getId());
                    callbacks.channelFragment.notifyActivity();
                }
            });
        }

        final RealmChannelAdapter getAdapter() {
            return RealmChannelAdapter.this;
        }
    }

    public RealmChannelAdapter(
            OrderedRealmCollection<RokuRealmChannel> channels,
            boolean autoUpdate,
            Context context,
            RealmChannelSelectionListener listener
    ) {
        // autoUpdate decides whether the base class follows changes to the collection and updates
        // the list.
        super(channels, autoUpdate);
        this.channels = channels;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int viewType
    ) {
        // The same row layout as ChannelAdapter, bound through the same RequestWrapper.
        View itemView = LayoutInflater.from(context)
                .inflate(
                        R.layout.av,
                        viewGroup,
                        false
                );
        return new RealmChannelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RealmChannelViewHolder holder = (RealmChannelViewHolder) viewHolder;

        // Loads are tied to the adapter's context, not to the row's view.
        RequestManager requestManager = Glide.with(context);
        RequestBuilder request = requestManager
                .load(AppUtils.getChannelIcon(context, channels.get(holder.getLayoutPosition()).getId()));
        // Same scaling as ChannelAdapter: a FIT_CENTER step flagged scale-only, then a CenterCrop.
        // No placeholder is set here.
        RequestBuilder scaledRequest = request.transform(DownsampleStrategy.FIT_CENTER, new FitCenter());
        scaledRequest.isScaleOnlyOrNoTransform = true;
        scaledRequest
                .transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop())
                .into(holder.binding.iconView);
    }
}
