package app.remote.fragment;

import app.functions.ResultConsumer;

import com.ixleto.roku.remote.ui.fragment.DeviceFragment;

/**
 * Receives the error of a failed device load for the {@link DeviceFragment}.
 */
public class DeviceErrorListener
        implements ResultConsumer {

    public final DeviceFragment fragment;

    public DeviceErrorListener(final DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final Object o) {

        // The payload must be a Throwable, or the cast throws.
        final Throwable throwable = (Throwable) o;
        // Restores the same controls as DeviceLoadListener, but leaves the device list and the
        // no-data text alone.
        fragment.showLoading(false);
        fragment.binding.refreshButton.setEnabled(true);
    }
}
