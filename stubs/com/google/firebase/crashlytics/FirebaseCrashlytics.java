// Stands in for Firebase's com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase is not available here).
package com.google.firebase.crashlytics;

/** Crash reporting: nothing is collected or sent here, so the switch has nothing to turn on. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
