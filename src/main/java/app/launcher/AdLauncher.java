package app.launcher;

import app.ads.AdActivity;

/**
 * Gives the activity's interstitial a chance to show after a user action. No caller passes a
 * callback.
 */
public class AdLauncher {

    public static void show(AdActivity activity, Runnable callback) {
        // A fragment that is no longer attached passes a null activity: no ad is shown then.
        if (activity != null) activity.showInterstitialAd();
    }
}
