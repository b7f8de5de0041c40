package app.roku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import l3.k_2;
import l3.p_2;

/**
 * Backed by a Realm collection. autoUpdate is passed to the base class, which decides whether the
 * list follows data changes.
 */
public class RealmChannelAdapter extends RealmRecyclerViewAdapter {
    public interface RealmChannelSelectionListener {}

    public Context context;
    public RealmChannelSelectionListener listener;
    /**
     * The same collection given to the base class. It is kept here so the click handler and
     * onBindViewHolder can index it.
     */
    public OrderedRealmCollection<RokuRealmChannel> channels;

    public class RealmChannelViewHolder extends RecyclerView.ViewHolder {
        public RequestWrapper binding;

        /**
         * The click listener is set once per holder rather than per bind. It therefore looks the
         * channel up at click time and never keeps a stale channel when the row is recycled.
         */
        public RealmChannelViewHolder(View view) {
            super(view);
            this.binding = RequestWrapper.bind(view);

            ((ConstraintLayout) binding.rootLayout).setOnClickListener(new View.OnClickListener() {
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
                    // The listener must be a ChannelFragmentCallbacks, or this cast throws.
                    ChannelFragmentCallbacks callbacks = (ChannelFragmentCallbacks) selectionListener;
                    // Unlike ChannelClickListener, this only launches the channel. Nothing is
                    // saved to Realm and no broadcast is sent.
                    ChannelFragment.fetchChannels(callbacks.this$0, channel.getId());
                    callbacks.this$0.notifyActivity();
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

        RequestManager requestManager = Glide.with(context);
        u3.a_2 request = requestManager
                .j(AppUtils.getChannelIcon(context, channels.get(holder.getLayoutPosition()).getId()));
        u3.a_2 scaledRequest = request.q(k_2.a, new p_2());
        scaledRequest.C = true;
        ((RequestBuilder) ((RequestBuilder) scaledRequest)
                .q(k_2.c, new l3.h_2()))
                .into((ImageView) holder.binding.iconView);
    }
}
