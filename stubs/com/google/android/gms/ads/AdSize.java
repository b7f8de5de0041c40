// Stands in for Google Mobile Ads' com.google.android.gms.ads.AdSize (no ad network here).
package com.google.android.gms.ads;

/** A banner's size; with no ad ever shown, nothing measures it. */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
