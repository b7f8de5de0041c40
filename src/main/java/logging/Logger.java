package logging;

import android.util.Log;

/**
 * Writes the app's debug messages to logcat.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
