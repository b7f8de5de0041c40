/*
 * Shows Yes/Cancel alert dialogs whose buttons forward to a DialogCallback through
 * PositiveClickListener and NegativeClickListener; showSimpleDialog is showDialog with cancelable
 * set to false.
 */
package app.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DialogUtil {

    /**
     * A button click calls exactly one of these methods; dismissing a cancelable dialog with back
     * or an outside touch calls neither.
     */
    public interface DialogCallback {
        void onPositive();
        void onNegative();
    }

    /**
     * Builds and shows a non-cancelable dialog (Yes/Cancel)
     */
    public static AlertDialog showSimpleDialog(final Activity context, final String title,
            final String message, final DialogCallback callback) {
        return showDialog(context, title, message, false, callback);
    }

    /**
     * Builds and shows a dialog (Yes/Cancel)
     */
    public static AlertDialog showDialog(final Activity context, final String title, final String message,
            final boolean cancelable, final DialogCallback callback) {
        // Labels come from the platform's built-in strings, so they follow the device locale.
        final String positiveLabel = context.getString(android.R.string.yes);
        final String negativeLabel = context.getString(android.R.string.cancel);

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveLabel, new PositiveClickListener(callback))
                .setNegativeButton(negativeLabel, new NegativeClickListener(callback))
                .show();
    }

}
