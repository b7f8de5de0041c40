/*
 * Builds a non-cancelable alert with a title, message and one neutral button that opens the Wi-Fi
 * settings screen, falling back to the general settings screen when no activity handles the Wi-Fi
 * action.
 */
package app.keypad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.ixleto.remote.roku.R;

public class WifiSettingsDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel disabled a back press cannot close it; only the neutral button, which
        // dismisses the alert after its click, does.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.bm));
        builder.setMessage(getString(R.string.bl));
        builder.setNeutralButton(R.string.bk, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            }
        });
        return builder.create();
    }
}
