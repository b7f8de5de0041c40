/*
 * Opens a store page for a package by trying a first intent and falling back to a second one when
 * no activity can handle it.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.strings.StringDecryptor;

public class IntentUtil {

    public static void openStore(final Context context, final String packageName) {
        Intent intent = new Intent(StringDecryptor.decrypt(-50152026520775L),
                Uri.parse(StringDecryptor.decrypt(-50267990637767L) + packageName));
        // These flags keep the opened screen out of history and open it as a separate document
        // task each time.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            try {
                context.startActivity(new Intent(StringDecryptor.decrypt(-50358184950983L),
                        Uri.parse(StringDecryptor.decrypt(-50474149067975L) + packageName)));
            } catch (Exception e) {
                // Any failure of the fallback is logged and shown as a warning toast instead of
                // crashing.
                e.printStackTrace();
                ToastUtil.showWarningToast(context, e.getLocalizedMessage());
            }
        }
    }

}
