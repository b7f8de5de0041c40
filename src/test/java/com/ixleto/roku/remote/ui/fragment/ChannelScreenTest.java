/*
 * Tests the channels screen hosted by ScreenHost, with a device started before each test and all
 * hosts closed after. The screen has three collapsible panels, a channel list loaded from the
 * device, and a recent list backed by Realm. Tapping a channel stores it as recent and sends a
 * launch request, which the device records. Tests use waitFor for background work and idle the
 * main looper after dialog clicks.
 */
package com.ixleto.roku.remote.ui.fragment;

import static com.ixleto.roku.remote.ui.fragment.ScreenHost.host;
import static com.ixleto.roku.remote.ui.fragment.ScreenHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.TestState;
import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.model.RokuRealmChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import io.realm.Realm;
import model.ChannelModel;
import standin.RokuDeviceStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenHost.CurrentDevice.class, instrumentedPackages = "common.")
public class ChannelScreenTest {
    private RokuDeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        device = ScreenHost.startDevice();
    }

    @After
    public void tearDown() {
        ScreenHost.closeAll();
    }

    private static ChannelModel channel(String id) {
        ChannelModel channel = new ChannelModel();
        channel.id = id;
        return channel;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static View row(RecyclerView list) {
        // A RecyclerView creates no child views until it is measured and laid out; 600 by 600
        // gives room for the first row, which getChildAt(0) returns.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        return list.getChildAt(0);
    }

    @Test
    public void panelsCollapseAndStaySo() {
        ScreenHost.Channels screen = host(new ScreenHost.Channels());
        screen.binding.channelsToggle.performClick();
        screen.binding.quickLaunchToggle.performClick();
        screen.binding.recentToggle.performClick();
        assertEquals(View.GONE, screen.binding.channelsPanel.getVisibility());
        assertEquals(View.GONE, screen.binding.quickLaunchRow.getVisibility());
        assertEquals(View.GONE, screen.binding.recentPanel.getVisibility());
        // A collapsed card also gives up its layout weight, dropping to 0, and expanding it
        // restores a weight of 1.
        assertEquals(0f, ((LinearLayout.LayoutParams) screen.binding.recentCard.getLayoutParams()).weight, 0);
        // A second screen reads the collapsed state back, so that state outlives the first screen.
        ScreenHost.Channels again = host(new ScreenHost.Channels());
        assertEquals(View.GONE, again.binding.channelsPanel.getVisibility());
        assertEquals(View.GONE, again.binding.quickLaunchRow.getVisibility());
        assertEquals(View.GONE, again.binding.recentPanel.getVisibility());
        again.binding.channelsToggle.performClick();
        assertEquals(View.VISIBLE, again.binding.channelsPanel.getVisibility());
        assertEquals(1f, ((LinearLayout.LayoutParams) again.binding.channelsCard.getLayoutParams()).weight, 0);
    }

    @Test
    public void listedChannelIsKeptAsRecentAndLaunched() throws Exception {
        ScreenHost.Channels screen = host(new ScreenHost.Channels());
        // The channel list fills from the device in the background, so the test waits until its
        // three items arrive.
        waitFor(() -> screen.channelAdapter.getItemCount() == 3);
        assertEquals(View.VISIBLE, screen.binding.noRecentText.getVisibility());
        row(screen.binding.channelsList).performClick();
        // Once a recent channel exists, the no-recent text becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.binding.noRecentText.getVisibility());
        // The first listed channel has id 1001, and it reaches both Realm and the recent adapter
        // before the launch is seen.
        assertEquals("1001", screen.realm.where(RokuRealmChannel.class).findAll().get(0).getId());
        assertEquals(1, screen.realmAdapter.getItemCount());
        // The device records each request as a path string, here launch/1001.
        waitFor(() -> device.getReceived().size() == 1);
        assertEquals(Arrays.asList("launch/1001"), device.getReceived());
    }

    @Test
    public void recentChannelLaunchesAndClearingAsksFirst() throws Exception {
        // Seeds Realm with channel 1002 through the schema mediator inside a transaction before
        // the screen opens, so the recent list starts with one row.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.configuration.schemaMediator.insert(realm,
                new RokuRealmChannel(channel("1002")), new java.util.HashMap<>()));
        ScreenHost.Channels screen = host(new ScreenHost.Channels());
        assertEquals(View.INVISIBLE, screen.binding.noRecentText.getVisibility());
        assertEquals(1, screen.realmAdapter.getItemCount());
        View recent = row(screen.binding.recentList);
        recent.performClick();
        waitFor(() -> device.getReceived().size() == 1);
        assertEquals(Arrays.asList("launch/1002"), device.getReceived());
        screen.binding.clearRecentButton.performClick();
        assertEquals(screen.getString(R.string.ah), message());
        // Declining keeps the row; only the positive button clears the store.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.realmAdapter.getItemCount());
        screen.binding.clearRecentButton.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.realmAdapter.getItemCount());
        assertEquals(View.VISIBLE, screen.binding.noRecentText.getVisibility());
        // A tap on the row that the clearing removed launches nothing.
        recent.performClick();
        assertEquals(Arrays.asList("launch/1002"), device.getReceived());
    }

    @Test
    public void recentListStopsFollowingTheStoreWithItsScreen() {
        ScreenHost.Channels screen = host(new ScreenHost.Channels());
        boolean[] changed = {false};
        screen.realmAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        // commitNow removes the fragment at once; a later Realm delete must then not notify the
        // recent adapter.
        screen.getParentFragmentManager().beginTransaction().remove(screen).commitNow();
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(RokuRealmChannel.class));
        assertFalse(changed[0]);
    }
}
