/*
 * Resolves the device whose id is stored in default shared preferences, using AppUtils.findDevice,
 * and throws instead of returning null when no device is found.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixleto.roku.remote.model.RoMoteDevice;
import common.AppUtils;
import app.strings.StringDecryptor;

public class DeviceUtil {

    public static RoMoteDevice getCurrentDevice(final Context context) throws Exception {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // With no stored id, the null default is passed to findDevice unchanged.
        final String singleDeviceId = sharedPreferences.getString(StringDecryptor.decrypt(-47630880718023L), null);
        RoMoteDevice device = AppUtils.findDevice(context, singleDeviceId);
        if (device == null) {
            throw new Exception(StringDecryptor.decrypt(-47751139802311L));
        }
        return device;
    }

}
