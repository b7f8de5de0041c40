package app.util;

import android.content.Context;
import android.net.Uri;

import common.AppUtils;

public class ServerUtil {

    /**
     * The address of the current device.
     */
    public static Uri getServerUri(Context context) {
        return Uri.parse(AppUtils.getHost(context));
    }
}
