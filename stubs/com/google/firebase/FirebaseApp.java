// Stands in for Firebase's com.google.firebase.FirebaseApp (Firebase is not available here).
package com.google.firebase;

import android.content.Context;

/** The default Firebase app, made once from the application context. */
public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }
}
