/*
 * Dialog button listener that forwards any click to the callback's onNegative; a null callback
 * makes the click throw.
 */
package app.util;

import android.content.DialogInterface;

public class NegativeClickListener implements DialogInterface.OnClickListener {

    public final DialogUtil.DialogCallback callback;

    public NegativeClickListener(DialogUtil.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        callback.onNegative();
    }
}
