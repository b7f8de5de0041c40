/*
 * Result consumer for key commands sent by BaseRemoteFragment. It casts the data to
 * DeviceConnectTask.CallResult. A MalformedURLException opens an invalid-address dialog whose
 * positive choice calls MainActivity.handleInvalidAddress. Every other result, including one with
 * no exception, goes to AdLauncher.show.
 */
package app.remote.fragment;

import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.ui.activity.MainActivity;

import app.device.DeviceConnectTask;
import app.functions.ResultConsumer;
import app.launcher.AdLauncher;
import app.util.DialogUtil;

import java.net.MalformedURLException;

public class CommandErrorHandler implements ResultConsumer {

    public final BaseRemoteFragment fragment;

    public CommandErrorHandler(final BaseRemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object data) {

        // Anything other than a CallResult makes this cast throw ClassCastException.
        if (((DeviceConnectTask.CallResult) data).exception instanceof MalformedURLException) {
            DialogUtil.showSimpleDialog(fragment.getActivity(), fragment.getString(R.string.et),
                    fragment.getString(R.string.br), new DialogUtil.DialogCallback() {
                        @Override
                        public void onNegative() {

                        }

                        @Override
                        public void onPositive() {
                            ((MainActivity) fragment.getActivity()).handleInvalidAddress();
                        }
                    });

        } else {
            // The host must be a MainActivity or this cast throws.
            final MainActivity activity = (MainActivity) fragment.getActivity();
            AdLauncher.show(activity, null);
        }
    }
}
