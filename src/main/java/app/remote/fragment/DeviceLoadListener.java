/*
 * Consumer for a device-load result in DeviceFragment. It ends loading and re-enables refresh,
 * then either appends the devices and refreshes the adapter or shows the no-data label.
 */
package app.remote.fragment;

import android.view.View;

import app.functions.ResultConsumer;

import com.ixleto.roku.remote.ui.fragment.DeviceFragment;

import java.util.List;

/**
 * Receives the loaded devices for the {@link DeviceFragment}.
 */
public class DeviceLoadListener
        implements ResultConsumer {

    public final DeviceFragment fragment;

    public DeviceLoadListener(final DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final Object o) {

        final List devices = (List) o;
        fragment.showLoading(false);
        fragment.binding.refreshButton.setEnabled(true);

        // Devices are appended rather than replacing the list, so earlier entries stay unless
        // something else clears them; an empty result only makes noDataTv visible and never hides
        // it again.
        if (devices.size() > 0) {
            // add devices to the list and update
            fragment.devices.addAll(devices);
            fragment.adapter.notifyDataSetChanged();

        } else {
            fragment.binding.noDataTv.setVisibility(View.VISIBLE);
        }

    }
}
