/*
 * Keeps a ChannelFragment reference and implements ChannelAdapter.ChannelSelectionListener,
 * without declaring any method of its own.
 */
package app.remote.fragment;

import app.roku.adapter.ChannelAdapter;

import com.ixleto.roku.remote.ui.fragment.ChannelFragment;

public class FragmentCallback implements ChannelAdapter.ChannelSelectionListener {

    public final ChannelFragment fragment;

    public FragmentCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

}
