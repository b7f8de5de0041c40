// Stands in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (no ad network here).
package com.google.android.gms.ads;

/** Why an ad did not load: here always that there was none to have; the app reads nothing from it. */
public class LoadAdError {
}
