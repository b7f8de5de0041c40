// Stands in for Google Mobile Ads' com.google.android.gms.ads.AdListener (no ad network here).
package com.google.android.gms.ads;

/** Hears what becomes of an AdView's load; the overrides call super, so each hook has a body. */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdClosed() {
    }
}
