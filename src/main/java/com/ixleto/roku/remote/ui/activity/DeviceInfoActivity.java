package com.ixleto.roku.remote.ui.activity;

import android.os.Bundle;

import com.ixleto.remote.roku.R;

import app.ads.AdActivity;
import app.remote.fragment.ChannelListFragment;

/**
 * Shows a device's details: hosts ChannelListFragment, which takes the serial number and host from
 * this screen's extras.
 */
public class DeviceInfoActivity extends AdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.device_info);
        ChannelListFragment fragment = new ChannelListFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
