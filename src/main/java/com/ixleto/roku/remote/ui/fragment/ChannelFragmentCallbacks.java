package com.ixleto.roku.remote.ui.fragment;

import app.roku.adapter.RealmChannelAdapter;

/**
 * RealmChannelAdapter's listener: holds the ChannelFragment that launches a tapped recent channel.
 */
public class ChannelFragmentCallbacks implements RealmChannelAdapter.RealmChannelSelectionListener {
    public final ChannelFragment this$0;

    public ChannelFragmentCallbacks(ChannelFragment fragment) {
        this.this$0 = fragment;
    }
}
