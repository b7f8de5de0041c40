package com.ixleto.roku.remote.ui.fragment;

import app.roku.adapter.DeviceAdapter;

/**
 * DeviceAdapter's listener: holds the DeviceFragment whose devices list the row clicks read.
 */
public class DeviceFragmentCallbacks implements DeviceAdapter.DeviceSelectionCallback {
    public final DeviceFragment this$0;

    public DeviceFragmentCallbacks(DeviceFragment fragment) {
        this.this$0 = fragment;
    }
}
