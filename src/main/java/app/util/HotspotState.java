package app.util;

/**
 * States of the Wi-Fi hotspot, in the order of WifiManager's access point states (10 to 14).
 */
public enum HotspotState {
    DISABLING,
    DISABLED,
    ENABLING,
    ENABLED,
    FAILED,
    UNKNOWN
}
