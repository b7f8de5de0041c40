package base;

import android.content.Context;

/**
 * Installs the secondary dex files of a multidex build.
 */
public class MultiDexInstaller {

    /**
     * The runtime of every Android version this app runs on (API 21 and up) loads secondary dex
     * files itself, so there is nothing left to install.
     */
    public static void install(Context context) {
    }
}
