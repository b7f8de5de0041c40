/*
 * Reflectively calls a WifiManager method and maps its int result to a HotspotState constant by
 * ordinal; isHotspotEnabled is true only for ENABLED, and any failure gives UNKNOWN.
 */
package app.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.strings.StringDecryptor;

public class WifiStateChecker {

    public final WifiManager wifiManager;

    public WifiStateChecker(final Context context) {
        wifiManager = (WifiManager) context.getSystemService(StringDecryptor.decrypt(-48708917509319L));
    }

    public boolean isHotspotEnabled() {
        HotspotState state;
        try {
            int stateNumber = (Integer) wifiManager.getClass().getMethod(StringDecryptor.decrypt(-49043924958407L)).invoke(wifiManager);
            // Values of 10 and up lose 10, so 13 and 3 select the same ordinal; an out-of-range
            // value throws and falls through to UNKNOWN.
            if (stateNumber >= 10) {
                stateNumber -= 10;
            }
            HotspotState[] possibleStates = HotspotState.class.getEnumConstants();
            state = possibleStates[stateNumber];
        } catch (Exception e) {
            StringDecryptor.decrypt(-49108349467847L);
            state = HotspotState.UNKNOWN;
        }

        return state == HotspotState.ENABLED;
    }

}
