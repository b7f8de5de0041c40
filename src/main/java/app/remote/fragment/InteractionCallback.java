package app.remote.fragment;

import app.device.RequestTask;
import app.device.TaskCallback;
import app.strings.StringDecryptor;
import app.util.RequestType;

import com.ixleto.roku.remote.ui.fragment.InteractionFragment;

/**
 * <p>Local callback implementation to receive call completion results for the
 * {@link InteractionFragment}.</p>
 */
public class InteractionCallback
        extends TaskCallback {

    public InteractionCallback(final InteractionFragment fragment) {
        // the fragment is not kept
    }

    /**
     * Neither method reads type or result. A request's outcome therefore has no visible effect
     * through this class.
     */
    @Override
    public void onSuccess(final RequestType type, final RequestTask.TaskResult result) {

        // the decoded strings are not used
        StringDecryptor.decrypt(-24253373725895L);
        StringDecryptor.decrypt(-24279143529671L);
    }

    /**
     * Has the same shape as onSuccess, with its own two decoded strings. Errors raise no dialog or
     * toast here.
     */
    @Override
    public void onError(final RequestTask.TaskResult result) {

        StringDecryptor.decrypt(-24292028431559L);
        StringDecryptor.decrypt(-24317798235335L);
    }

}
