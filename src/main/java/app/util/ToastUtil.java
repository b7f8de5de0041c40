/*
 * Shows custom toasts built from one inflated layout that holds an icon and a text view, placed
 * bottom-centre and lifted 120 dp. Warning toasts use the system warning icon and are always long;
 * the other toasts use the launcher icon and let the caller choose long or short.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixleto.remote.roku.R;

public class ToastUtil {

    public static void showWarningToast(Context context, String message) {
        View layout = LayoutInflater.from(context).inflate(R.layout.az, null);

        ImageView logoImageView = layout.findViewById(R.id.ot);
        logoImageView.setImageResource(android.R.drawable.stat_sys_warning);

        TextView toastText = layout.findViewById(R.id.ou);
        toastText.setText(message);

        Toast toast = new Toast(context);
        // Bottom gravity makes the y offset a lift from the bottom edge, and dpToPx turns 120 dp
        // into pixels for the screen density.
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dpToPx(context, 120));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public static void showToastResId(Context context, int resourceId, boolean longToast) {
        // Resolves the resource as styled text and passes it on, so a bad id throws
        // Resources.NotFoundException.
        showToastText(context, context.getResources().getText(resourceId), longToast);
    }

    public static void showToastText(Context context, CharSequence text, boolean longToast) {
        View layout = LayoutInflater.from(context).inflate(R.layout.az, null);

        ImageView logoImageView = layout.findViewById(R.id.ot);
        logoImageView.setImageResource(R.mipmap.ic_launcher);

        TextView toastText = layout.findViewById(R.id.ou);
        toastText.setText(text);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dpToPx(context, 120));
        toast.setDuration(longToast?Toast.LENGTH_LONG:Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

}
