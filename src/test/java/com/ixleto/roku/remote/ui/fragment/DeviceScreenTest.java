/*
 * Tests the device screen, the device info screen, MainActivity's tabs and the more-apps screen
 * under Robolectric, with state reset and a device started before each test and all hosts closed
 * after. The device screen finds the started device in the background. Tests therefore poll with
 * waitFor until the refresh button is enabled again and the list holds that device. Some
 * activities are only partly started, as the comments on those tests say.
 */
package com.ixleto.roku.remote.ui.fragment;

import static com.ixleto.roku.remote.ui.fragment.ScreenHost.host;
import static com.ixleto.roku.remote.ui.fragment.ScreenHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.TestState;
import com.aldenex.db.MyDB;
import com.aldenex.model.MoreAppItem;
import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.model.RokuRealmChannel;
import com.ixleto.roku.remote.ui.activity.DeviceInfoActivity;
import com.ixleto.roku.remote.ui.activity.MainActivity;
import com.ixleto.roku.remote.ui.activity.MoreAppsActivity;
import com.ixleto.roku.remote.ui.activity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

import app.remote.fragment.ChannelListFragment;
import app.strings.StringDecryptor;
import io.realm.Realm;
import model.ChannelModel;

/**
 * Picking a device and the info screen's own device lookup read the device table, whose SQL is a
 * hidden string: those stop on this machine, and the tests take the steps around them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreenTest {
    @Before
    public void startDevice() throws Exception {
        TestState.reset();
        ScreenHost.startDevice();
    }

    @After
    public void stopDevice() {
        ScreenHost.closeAll();
    }

    private static View row(RecyclerView list) {
        list.measure(0, 0);
        // Measuring and laying out at 600 by 1200 makes the list create its first row view.
        list.layout(0, 0, 600, 1200);
        return list.getChildAt(0);
    }

    @Test
    public void deviceListShowsFoundDeviceOnceAfterRefresh() throws Exception {
        ScreenHost.Devices screen = host(new ScreenHost.Devices());
        // Waits for the first search to finish: the button is enabled again and exactly one device
        // is listed.
        waitFor(() -> screen.binding.refreshButton.isEnabled() && screen.devices.size() == 1);
        screen.binding.refreshButton.performClick();
        // A refresh replaces the list rather than appending to it, so one device is still listed
        // afterwards.
        waitFor(() -> screen.binding.refreshButton.isEnabled() && screen.devices.size() == 1);
        assertEquals(View.GONE, screen.binding.loadingLayout.getVisibility());
        assertEquals("Stand-in Living Room", screen.devices.get(0).getUserDeviceName());
        assertEquals(screen.getString(R.string.el), screen.binding.deviceNameText.getText().toString());
        TextView serial = row(screen.binding.deviceList).findViewById(R.id.mh);
        // The serial text is R.string.fx formatted with the device's serial number.
        assertEquals(screen.getString(R.string.fx, "X00000STANDIN1"), serial.getText().toString());
    }

    @Test
    public void infoButtonOpensTheDeviceInfoWithItsExtras() throws Exception {
        ScreenHost.Devices screen = host(new ScreenHost.Devices());
        waitFor(() -> screen.devices.size() == 1);
        // Clicking the row's R.id.cc view starts DeviceInfoActivity; that intent is then used to
        // build a new DeviceInfoActivity that is only created.
        row(screen.binding.deviceList).findViewById(R.id.cc).performClick();
        Intent intent = shadowOf(screen.requireActivity()).getNextStartedActivity();
        assertEquals(DeviceInfoActivity.class.getName(), intent.getComponent().getClassName());
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, intent).create().get();
        // Running pending transactions attaches the activity's first fragment, so its arguments
        // can be read.
        info.getSupportFragmentManager().executePendingTransactions();
        // Read as ChannelListFragment reads them, before its device lookup stops at the device table.
        Bundle arguments = info.getSupportFragmentManager().getFragments().get(0).getArguments();
        // Serial number and host travel under two hidden keys, the same ones
        // deviceInfoWithoutAStoredDevice uses to build its intent.
        assertEquals(screen.devices.get(0).getSerialNumber(), arguments.getString(StringDecryptor.decrypt(-22239034064071L)));
        assertEquals(screen.devices.get(0).getHost(), arguments.getString(StringDecryptor.decrypt(-22299163606215L)));
    }

    @Test
    public void tapsOnARowThatARefreshClearedDoNothing() throws Exception {
        ScreenHost.Devices screen = host(new ScreenHost.Devices());
        waitFor(() -> screen.devices.size() == 1);
        View row = row(screen.binding.deviceList);
        // The row view is taken before the refresh; afterwards it belongs to a cleared list, so
        // neither its click nor its R.id.cc click starts anything.
        screen.binding.refreshButton.performClick();
        row.performClick();
        row.findViewById(R.id.cc).performClick();
        assertNull(shadowOf(screen.requireActivity()).getNextStartedActivity());
    }

    /** With no stored device, the info screen lists what the device answers, also once it is closed. */
    @Test
    @Config(shadows = ScreenHost.CurrentDevice.class, instrumentedPackages = "common.")
    public void deviceInfoWithoutAStoredDevice() throws Exception {
        // The host is read before the current device is cleared.
        String host = ScreenHost.CurrentDevice.device.getHost();
        ScreenHost.CurrentDevice.device = null;
        Intent intent = new Intent().putExtra(StringDecryptor.decrypt(-22239034064071L), "X00000STANDIN1");
        // The first activity gets only the serial and must still set up without a host; the host
        // is then added for a second activity.
        Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup();
        intent.putExtra(StringDecryptor.decrypt(-22299163606215L), host);
        // Not made visible: its rows ask for the layout-inflater service under a hidden name.
        ActivityController<DeviceInfoActivity> info = Robolectric.buildActivity(DeviceInfoActivity.class, intent).create().start();
        ChannelListFragment list = (ChannelListFragment) info.get().getSupportFragmentManager().getFragments().get(0);
        // The activity is stopped and destroyed before the list fills, and the fragment still ends
        // up with 30 rows from the device.
        info.stop().destroy();
        waitFor(() -> list.adapter.getCount() == 30);
    }

    @Test
    public void forgetDeviceDropsStoredChannels() throws Exception {
        ChannelModel channel = new ChannelModel();
        channel.id = "7";
        // Channel 7 is inserted into Realm first, so the forget action has something to drop.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.configuration.schemaMediator.insert(realm,
                new RokuRealmChannel(channel), new java.util.HashMap<>()));
        ScreenHost.Devices screen = host(new ScreenHost.Devices());
        // Runs the popup menu item R.id.ax directly; afterwards no stored channel remains.
        screen.popupMenu.getMenu().performIdentifierAction(R.id.ax, 0);
        assertEquals(0, Realm.getDefaultInstance().where(RokuRealmChannel.class).findAll().size());
    }

    /** Only created: each screen asks the connectivity service, whose name is hidden, as it starts. */
    @Test
    public void mainActivityTabsAndSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // Tabs and expected fragment classes are paired by index, and each selection's transaction
        // runs at once before the container is checked.
        int[] tabs = {R.id.tab_devices, R.id.tab_touchpad, R.id.tab_channels, R.id.lb};
        Class<?>[] screens = {DeviceFragment.class, InteractionFragment.class, ChannelFragment.class, RemoteFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.binding.bottomNavigation.setSelectedItemId(tabs[i]);
            main.getSupportFragmentManager().executePendingTransactions();
            assertEquals(screens[i], main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        }
        // After the remote button, the container holds DeviceFragment again.
        main.onRemoteButtonClicked();
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(DeviceFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsListsAppsAndOpensTheStore() {
        MoreAppItem app = new MoreAppItem();
        app.pkg = "com.example.other";
        app.title = "Other app";
        ArrayList<MoreAppItem> apps = new ArrayList<>();
        apps.add(app);
        // The more-apps list is stored before the activity opens, so its single row shows this
        // app.
        MyDB.getMoreApps().update(apps);
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        View row = row(activity.findViewById(R.id.more_apps_list));
        assertEquals("Other app", ((TextView) row.findViewById(R.id.p9)).getText().toString());
        // Clicking the row's R.id.cj view starts an intent whose data ends with the app's package.
        row.findViewById(R.id.cj).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith(app.pkg));
    }
}
