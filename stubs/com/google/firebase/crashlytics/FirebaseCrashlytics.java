// Stands in for Firebase's com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase is not available here).
package com.google.firebase.crashlytics;

/** Holds whether crash reports would be collected; nothing is sent anywhere. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }
}
