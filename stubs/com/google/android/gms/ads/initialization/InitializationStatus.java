// Stands in for Google Mobile Ads' com.google.android.gms.ads.initialization.InitializationStatus.
package com.google.android.gms.ads.initialization;

/** The outcome handed to an OnInitializationCompleteListener; the app reads nothing from it. */
public class InitializationStatus {
}
