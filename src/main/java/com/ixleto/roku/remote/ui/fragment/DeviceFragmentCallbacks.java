package com.ixleto.roku.remote.ui.fragment;

import app.roku.adapter.DeviceAdapter;

/**
 * DeviceAdapter's listener: holds the DeviceFragment whose devices list the row clicks read.
 */
public class DeviceFragmentCallbacks implements DeviceAdapter.DeviceSelectionCallback {
    public final DeviceFragment deviceFragment;

    public DeviceFragmentCallbacks(DeviceFragment fragment) {
        this.deviceFragment = fragment;
    }
}
