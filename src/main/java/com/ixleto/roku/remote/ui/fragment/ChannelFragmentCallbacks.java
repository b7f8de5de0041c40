package com.ixleto.roku.remote.ui.fragment;

import app.roku.adapter.RealmChannelAdapter;

/**
 * RealmChannelAdapter's listener: holds the ChannelFragment that launches a tapped recent channel.
 */
public class ChannelFragmentCallbacks implements RealmChannelAdapter.RealmChannelSelectionListener {
    public final ChannelFragment channelFragment;

    public ChannelFragmentCallbacks(ChannelFragment fragment) {
        this.channelFragment = fragment;
    }
}
