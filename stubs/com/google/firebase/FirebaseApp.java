// Stands in for Firebase's com.google.firebase.FirebaseApp (Firebase is not available here).
package com.google.firebase;

import android.content.Context;

/** The default Firebase app, made once. */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
