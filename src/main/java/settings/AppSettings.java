package settings;

import com.aldenex.db.MyDB;

import app.strings.StringDecryptor;

/**
 * Static access to the app's settings, all kept in MyDB's PreferenceStore.
 */
public class AppSettings {
    // A plain key of this class, like DB_AD's list keys; nothing else in the code names the toggle.
    private static final String TOGGLE_KEY = "settings_toggle";
    /** No purchase flow exists in the app, so this stays false unless a test sets it. */
    public static boolean purchased = false;

    public static PreferenceStore getPreferences() {
        return MyDB.getInstance();
    }

    public static PreferenceStore getInstance() {
        return MyDB.getInstance();
    }

    /** True once a top rating has opened the store (the flag BaseActivity.onRatingPromptResult stores). */
    public static boolean isRatingDone() {
        return getPreferences().getBoolean(StringDecryptor.decrypt(-4182991551687L), false);
    }

    /** The Settings switch; off until it is first turned on. */
    public static boolean isToggleEnabled() {
        return getPreferences().getBoolean(TOGGLE_KEY, false);
    }

    public static void setToggleEnabled(boolean enabled) {
        getPreferences().putBoolean(TOGGLE_KEY, enabled);
    }

    public static boolean isPurchased() {
        return purchased;
    }
}
