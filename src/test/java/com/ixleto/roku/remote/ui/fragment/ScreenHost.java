package com.ixleto.roku.remote.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.model.RoMoteDevice;
import com.ixleto.roku.remote.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.device.DeviceScanTask;
import common.AppUtils;
import standin.RokuDeviceStandIn;

/**
 * Hosts a screen in MainActivity, with the device stand-in. The screens ask the connectivity
 * service, under a hidden name, whether Wi-Fi is up, and look the current device up in the device
 * table, whose SQL is hidden: both stop on this machine, so the fragments here begin behind the
 * Wi-Fi check, and CurrentDevice answers the lookup with the device the app's own scan found.
 */
final class ScreenHost {
    private static final List<ActivityController<MainActivity>> hosts = new ArrayList<>();
    private static RokuDeviceStandIn device;

    /** Starts the device stand-in, points discovery at it and makes what the scan finds current. */
    static RokuDeviceStandIn startDevice() throws IOException {
        device = new RokuDeviceStandIn();
        device.start();
        System.setProperty("ssdp.address", device.getSsdpAddress());
        CurrentDevice.device = new DeviceScanTask(RuntimeEnvironment.getApplication(), false).call().get(0);
        return device;
    }

    static <T extends Fragment> T host(T fragment) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        hosts.add(controller);
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        fragments.executePendingTransactions();
        fragments.beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        controller.start().resume().visible();
        return fragment;
    }

    /** Ends the hosts, so that no screen stays registered for events after its test, and the device. */
    static void closeAll() {
        for (ActivityController<MainActivity> controller : hosts) {
            controller.pause().stop().destroy();
        }
        hosts.clear();
        System.clearProperty("ssdp.address");
        device.stop();
    }

    /** Runs the main looper until the condition holds (background work answers on it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The current device's lookup (AppUtils.findDevice), whose SQL is hidden. */
    @Implements(AppUtils.class)
    public static class CurrentDevice {
        static RoMoteDevice device;

        @Implementation
        protected static RoMoteDevice findDevice(Context context, String serialNumber) {
            return device;
        }
    }

    public static class Remote extends RemoteFragment {
        @Override
        public boolean isNetworkUnavailable() {
            return false;
        }
    }

    public static class Touchpad extends InteractionFragment {
        @Override
        public boolean isNetworkUnavailable() {
            return false;
        }
    }

    public static class Channels extends ChannelFragment {
        @Override
        public boolean isNetworkUnavailable() {
            return false;
        }
    }

    public static class Devices extends DeviceFragment {
        @Override
        public boolean isNetworkUnavailable() {
            return false;
        }
    }
}
