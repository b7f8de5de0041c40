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
import com.ixleto.remote.roku.R;

import binding.RequestWrapper;
import common.AppUtils;
import l3.k_2;
import l3.p_2;
import model.ChannelModel;

import java.util.List;

/**
 * Shows a fixed list of channels with icons loaded through Glide. Tapping a row saves and launches
 * that channel through ChannelClickListener.
 */
public class ChannelAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and not copied. The caller must notify the adapter after changing it.
     */
    public final List<ChannelModel> channels;
    public final ChannelSelectionListener listener;
    public final Context context;

    public interface ChannelSelectionListener {}

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public RequestWrapper binding;

        public ChannelViewHolder(View view) {
            super(view);
            this.binding = RequestWrapper.bind(view);
        }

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
        // Indexed by the holder's adapter position rather than the position argument.
        ChannelModel channel = channels.get(channelHolder.getAdapterPosition());

        ((ConstraintLayout) channelHolder.binding.rootLayout).setOnClickListener(new ChannelClickListener(channelHolder, channel));

        u3.a_2 request = Glide
                .with(context)
                .j(AppUtils.getChannelIcon(context, channel.id));
        u3.a_2 scaledRequest = request.q(k_2.a, new p_2());
        // Set on the intermediate request before the second transform is applied to it.
        scaledRequest.C = true;
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) scaledRequest)
                .q(k_2.c, new l3.h_2()))
                .h(R.drawable.cl))
                .into((ImageView) channelHolder.binding.iconView);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
