package adconfig;

import com.aldenex.MyApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import settings.AppSettings;

/**
 * An interstitial placement: the cached ad, once one has loaded, and the counter that
 * AdActivity.showInterstitialAd runs against the interval.
 */
public class StyleEntry {
    public final String adUnitId;
    public InterstitialAd interstitialAd;
    public int counter = 0;
    /** Every interval-th showInterstitialAd call shows the cached ad. */
    public int interval = 3;

    public StyleEntry(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Starts loading an interstitial unless one is cached or the app is purchased.
     */
    public void load() {
        if (interstitialAd != null || AppSettings.isPurchased()) return;
        InterstitialAd.load(MyApp.getInstance(), adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }
}
