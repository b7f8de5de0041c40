/*
 * Dialog button listener that forwards any click, whatever button index it receives, to the
 * callback's onPositive.
 */
package app.util;

import android.content.DialogInterface;

public class PositiveClickListener implements DialogInterface.OnClickListener {

    public final DialogUtil.DialogCallback callback;

    public PositiveClickListener(DialogUtil.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        callback.onPositive();
    }
}
