/*
 * Handles a tap on a channel tile. It plays the click feedback, saves the channel in Realm, starts
 * the channel, sends a broadcast and notifies the hosting activity, in that order.
 */
package app.roku.adapter;

import android.content.Intent;
import android.view.View;

import app.strings.StringDecryptor;
import app.remote.fragment.FragmentCallback;
import app.remote.fragment.RealmChannelSaver;
import com.ixleto.roku.remote.ui.fragment.ChannelFragment;
import common.AppUtils;
import model.ChannelModel;

public class ChannelClickListener implements View.OnClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;
    public final ChannelModel channel;

    public ChannelClickListener(ChannelAdapter.ChannelViewHolder holder, ChannelModel channel) {
        this.holder = holder;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        ChannelAdapter.ChannelSelectionListener listener = holder.getAdapter().listener;
        // The adapter's listener must be a FragmentCallback, because its fragment supplies the
        // context, the Realm instance and the channel start.
        FragmentCallback callback = (FragmentCallback) listener;
        AppUtils.handleClick(callback.fragment.requireContext());
        // executeTransaction runs synchronously, so the channel is saved before startChannel is
        // called.
        callback.fragment.realm.executeTransaction(new RealmChannelSaver(callback, channel));
        ChannelFragment.startChannel(callback.fragment, channel.id);
        // The broadcast goes out only after the channel has been saved and started.
        callback.fragment.requireContext().sendBroadcast(new Intent(StringDecryptor.decrypt(-21384335572167L)));
        callback.fragment.notifyActivity();
    }
}
