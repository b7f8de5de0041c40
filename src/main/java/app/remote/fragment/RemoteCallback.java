package app.remote.fragment;

import app.device.RequestTask;
import app.device.TaskCallback;
import app.strings.StringDecryptor;
import app.util.RequestType;

import com.ixleto.roku.remote.ui.fragment.RemoteFragment;

/**
 * <p>Local callback implementation to receive call completion results when a remote
 * key command delivery completes for the {@link RemoteFragment}. The results are
 * not used.</p>
 */
public class RemoteCallback
        extends TaskCallback {

    public RemoteCallback(final RemoteFragment fragment) {
        // the fragment is not kept
    }

    /**
     * Neither method reads its arguments. Key deliveries give no feedback through this class,
     * whether they succeed or fail.
     */
    @Override
    public void onSuccess(final RequestType type,
                          final RequestTask.TaskResult result) {

        // the decoded strings are not used
        StringDecryptor.decrypt(-25125252086983L);
        StringDecryptor.decrypt(-25151021890759L);
    }

    /**
     * Has the same shape as onSuccess, with different decoded strings. Callers get no error report
     * from here.
     */
    @Override
    public void onError(final RequestTask.TaskResult result) {

        StringDecryptor.decrypt(-25163906792647L);
        StringDecryptor.decrypt(-25189676596423L);
    }
}
