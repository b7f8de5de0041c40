/*
 * Task callback for requests made by a ChannelFragment. Success is ignored, and on error the
 * exception type picks the reaction. An invalid URL shows a dialog whose positive choice asks
 * MainActivity to handle the invalid address. A missing file shows a toast.
 */
package app.remote.fragment;

import android.content.Context;

import app.device.RequestTask;
import app.device.TaskCallback;
import app.util.DialogUtil;
import app.util.RequestType;
import app.util.ToastUtil;

import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.ui.activity.MainActivity;
import com.ixleto.roku.remote.ui.fragment.ChannelFragment;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;

public class ChannelCallback extends TaskCallback {

    public final ChannelFragment fragment;

    public ChannelCallback(final ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RequestType type, RequestTask.TaskResult result) {

    }

    @Override
    public void onError(RequestTask.TaskResult result) {

        // Positive answer casts the host to MainActivity, so the fragment must be hosted there or
        // the tap throws.
        if (result.exception instanceof MalformedURLException) {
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
        }

        // Tested as a separate if rather than else; any exception other than these two gives the
        // user no feedback.
        if (result.exception instanceof FileNotFoundException) {
            // requireActivity throws if the fragment is already detached when the error arrives.
            Context context = fragment.requireActivity();
            ToastUtil.showToastText(context,
                    context.getResources().getText(R.string.f9), true);
        }
    }

}
