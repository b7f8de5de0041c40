package com.ixleto.roku.remote.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.ui.fragment.ChannelFragment;
import com.ixleto.roku.remote.ui.fragment.DeviceFragment;
import com.ixleto.roku.remote.ui.fragment.InteractionFragment;
import com.ixleto.roku.remote.ui.fragment.RemoteFragment;

import app.ads.AdActivity;
import databinding.ActivityMainBinding;

/**
 * Main screen: the device list, the remote, the touchpad and the channels, one at a time under the
 * bottom navigation. The options menu opens the settings.
 */
public class MainActivity extends AdActivity {
    public ActivityMainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showTab(item.getItemId());
                return true;
            }
        });
        // The remote is the first screen; without a usable device its commands lead to the device
        // list through handleInvalidAddress.
        binding.bottomNavigation.setSelectedItemId(R.id.lb);
        // Counts this start towards the rating prompt, which shows on every rating-interval-th one.
        showRatingDialog(false);
    }

    /**
     * Puts a new fragment for the tab into the container, in place of the previous tab's. The
     * change is committed, not run at once, so a fragment switching tabs from its own click handler
     * is still attached for the rest of that handler.
     */
    public void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.tab_devices) {
            fragment = new DeviceFragment();
        } else if (itemId == R.id.tab_touchpad) {
            fragment = new InteractionFragment();
        } else if (itemId == R.id.tab_channels) {
            fragment = new ChannelFragment();
        } else {
            fragment = new RemoteFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * The remote's device button: opens the device list.
     */
    public void onRemoteButtonClicked() {
        binding.bottomNavigation.setSelectedItemId(R.id.tab_devices);
    }

    /**
     * The device address is not usable: opens the device list to pick the device again.
     */
    public void handleInvalidAddress() {
        binding.bottomNavigation.setSelectedItemId(R.id.tab_devices);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
