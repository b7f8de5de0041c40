/*
 * Click listener for a key button. Each tap signals the key press and sends the command through
 * the fragment. For three particular view ids it also sends a broadcast intent, and it then
 * forwards the click to an optional delegate.
 */
package app.remote.fragment;

import android.content.Intent;
import android.view.View;

import common.AppUtils;
import app.keys.RemoteKey;
import app.strings.StringDecryptor;

import com.ixleto.remote.roku.R;

public class ButtonClickListener implements View.OnClickListener {

    public final RemoteKey command;
    public final View view;
    public final BaseRemoteFragment fragment;
    public final View.OnClickListener delegate;

    public ButtonClickListener(BaseRemoteFragment fragment,
                        final RemoteKey command, final View view,
                        final View.OnClickListener delegate) {
        this.fragment = fragment;
        this.command = command;
        this.view = view;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.notifyKeyPress(fragment.getContext());
        fragment.sendCommand(command);

        // these buttons also send a broadcast
        if (view.getId() == R.id.bt ||
                view.getId() == R.id.g9 ||
                view.getId() == R.id.ke) {
            final Intent intent = new Intent(
                    StringDecryptor.decrypt(-26160339205319L));
            fragment.getContext().sendBroadcast(intent);
        }

        // The delegate runs last, after the command and any broadcast, and a null delegate adds
        // nothing.
        if (delegate != null) {
            delegate.onClick(v);
        }
    }
}
