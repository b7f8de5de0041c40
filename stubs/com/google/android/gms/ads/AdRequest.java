// Stands in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (no ad network here).
package com.google.android.gms.ads;

public class AdRequest {
    /** The code a load gets when no ad could be had. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
