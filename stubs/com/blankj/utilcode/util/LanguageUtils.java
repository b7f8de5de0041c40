// Stands in for blankj utilcode's LanguageUtils: the served library keeps getLocal private and
// restarts the activities when a language is applied, so the calls the code makes are written here.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/** Reads and sets the locale of the application's resources. */
public final class LanguageUtils {

    /** Applies the locale to the application's resources. */
    public static void applyLanguage(Locale locale) {
        Resources resources = app().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The locale the application's resources use now. */
    public static Locale getAppContextLanguage() {
        return getLocal(app().getResources().getConfiguration());
    }

    /** A configuration's first locale. */
    public static Locale getLocal(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    private static Application app() {
        return ActivityThread.currentApplication();
    }
}
