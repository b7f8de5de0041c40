/*
 * Shows a list of ChannelModel entries as icon tiles in a RecyclerView, with each icon loaded
 * through Glide from the path AppUtils gives for the channel id. Each bind gives the row a fresh
 * ChannelClickListener that holds that row's holder and channel. The listener reaches the
 * adapter's listener through the holder's getAdapter.
 */
package app.roku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixleto.remote.roku.R;

import binding.RequestWrapper;
import common.AppUtils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import model.ChannelModel;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter {
    /**
     * The reference is stored as given, so binding and the item count both follow the caller's
     * list. The caller must notify the adapter when it changes that list.
     */
    public final List<ChannelModel> channels;
    public final ChannelSelectionListener listener;
    public final Context context;

    /**
     * The interface has no methods. ChannelClickListener casts the listener to FragmentCallback,
     * so a listener of any other type makes a tap throw ClassCastException.
     */
    public interface ChannelSelectionListener {}

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public RequestWrapper binding;

        public ChannelViewHolder(View view) {
            super(view);
            this.binding = RequestWrapper.bind(view);
        }

        /**
         * Gives ChannelClickListener, which only holds the holder, a path back to the adapter and
         * its listener.
         */
        final ChannelAdapter getAdapter() {
            return ChannelAdapter.this;
        }
    }

    public ChannelAdapter(
            Context context,
            List<ChannelModel> channels,
            ChannelSelectionListener listener
    ) {
        this.channels = channels;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's params resolve against it.
        View itemView = LayoutInflater.from(context)
                .inflate(
                        R.layout.av,
                        parent,
                        false
                );
        return new ChannelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
        // Indexes by the holder's adapter position rather than the position argument.
        ChannelModel channel = channels.get(channelHolder.getAdapterPosition());

        // A new listener replaces the old one on every bind, so a recycled row always taps through
        // to the channel bound last.
        channelHolder.binding.rootLayout.setOnClickListener(new ChannelClickListener(channelHolder, channel));

        RequestBuilder request = Glide
                .with(context)
                .load(AppUtils.getChannelIcon(context, channel.id));
        // The FIT_CENTER step is flagged scale-only, then a CENTER_OUTSIDE CenterCrop transform is
        // applied after it. The placeholder shows until the icon arrives, and into() cancels any
        // earlier load still pending on the same view.
        RequestBuilder scaledRequest = request.transform(DownsampleStrategy.FIT_CENTER, new FitCenter());
        scaledRequest.isScaleOnlyOrNoTransform = true;
        scaledRequest
                .transform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop())
                .placeholder(R.drawable.cl)
                .into(channelHolder.binding.iconView);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
