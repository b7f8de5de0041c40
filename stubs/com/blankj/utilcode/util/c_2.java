// Stands in for an obfuscated locale helper of blankj's utilcode (com.blankj.utilcode.util), not available here.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/** Reads and sets the locale of the application's resources. */
public final class c_2 {

    /** Applies the locale to the application's resources. */
    public static void a(Locale locale) {
        Resources resources = app().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The locale the application's resources use now. */
    public static Locale b() {
        return c(app().getResources().getConfiguration());
    }

    /** A configuration's first locale. */
    public static Locale c(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    private static Application app() {
        return ActivityThread.currentApplication();
    }
}
