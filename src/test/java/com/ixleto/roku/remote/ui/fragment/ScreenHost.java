package com.ixleto.roku.remote.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.keys.RemoteKey;

/**
 * Hosts a screen in MainActivity. The screens ask the connectivity service, under a hidden name,
 * whether Wi-Fi is up, and take the device's address from the device table, whose SQL is hidden:
 * both stop on this machine, so the fragments here begin behind the Wi-Fi check, and the remote
 * ones record the key they hand to sendCommand, where the address would be read.
 */
final class ScreenHost {
    private static final List<ActivityController<MainActivity>> hosts = new ArrayList<>();

    static <T extends Fragment> T host(T fragment) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        hosts.add(controller);
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        fragments.executePendingTransactions();
        fragments.beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        controller.start().resume().visible();
        return fragment;
    }

    /** Ends the hosts, so that no screen stays registered for events after its test. */
    static void closeAll() {
        for (ActivityController<MainActivity> controller : hosts) {
            controller.pause().stop().destroy();
        }
        hosts.clear();
    }

    /** Runs the main looper until the condition holds (background work answers on it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    public static class Remote extends RemoteFragment {
        final List<RemoteKey> sent = new ArrayList<>();

        @Override
        public boolean isNetworkUnavailable() {
            return false;
        }

        @Override
        public void sendCommand(RemoteKey command) {
            sent.add(command);
        }
    }

    public static class Touchpad extends InteractionFragment {
        final List<RemoteKey> sent = new ArrayList<>();

        @Override
        public boolean isNetworkUnavailable() {
            return false;
        }

        @Override
        public void sendCommand(RemoteKey command) {
            sent.add(command);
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
