package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ixleto.remote.roku.R;
import com.aldenex.MyApp;

import adconfig.StyleEntry;
import adconfig.ToolbarStyle;
import adconfig.ToolbarStyleFactory;
import app.strings.StringDecryptor;

/**
 * Attaches a banner each time a content view is set, gates the cached interstitial with a counter,
 * and forwards lifecycle calls to the banner's AdView.
 */
public class AdActivity extends BaseActivity {
    public ToolbarStyle bannerConfig;

    /**
     * Looks up the banner configuration for this screen.
     *
     * @return the banner configuration, or null if no banner is configured.
     */
    public ToolbarStyle findAdConfig() {
        return ToolbarStyleFactory.getBanner(StringDecryptor.decrypt(-19644873817287L));
    }

    /**
     * Shows a banner ad in the view with ID R.id.h9 and hides that view again
     * when no ad can be loaded into it.
     */
    public final void showBannerAd() {
        // Initial configuration check (synchronous)
        bannerConfig = findAdConfig();

        if (bannerConfig != null) {
            LinearLayout banner = findViewById(R.id.h9);

            if (banner != null) {
                // Ensure the container is visible before the ad loads
                banner.setVisibility(View.VISIBLE);

                // The container is stored before the enable check because the load step below
                // needs a non-null container.
                bannerConfig.container = banner;

                AdListener listener = new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // Hide the container if loading failed
                        banner.setVisibility(View.GONE);
                        StringDecryptor.decrypt(-19563269438663L);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Hide the container if the ad is closed
                        banner.setVisibility(View.GONE);
                    }

                };

                // An AdView created by an earlier call gets this listener here; one created further
                // down in this call gets it as it is created.
                if (bannerConfig.adView != null) bannerConfig.adView.setAdListener(listener);
                // Load the ad into the container, creating the ad view on first use
                boolean loaded = false;
                if (bannerConfig.isEnabled() && bannerConfig.container != null) {
                    if (bannerConfig.adView == null) {
                        bannerConfig.adView = new AdView(bannerConfig.context);
                        bannerConfig.adView.setAdSize(bannerConfig.adSize);
                        bannerConfig.adView.setAdUnitId(bannerConfig.adUnitId);
                        bannerConfig.adView.setAdListener(listener);
                    }
                    // A view can have only one parent, and addView throws IllegalStateException
                    // for a view that still has one. Detaching it first lets the same AdView move
                    // into this screen's container.
                    if (bannerConfig.adView.getParent() != null) {
                        ((ViewGroup) bannerConfig.adView.getParent()).removeView(bannerConfig.adView);
                    }
                    bannerConfig.container.addView(bannerConfig.adView);
                    bannerConfig.adView.loadAd(new AdRequest.Builder().build());
                    loaded = true;
                }
                // A disabled configuration leaves the container hidden rather than showing an
                // empty strip.
                if (!loaded) {
                    banner.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Uses the cached interstitial ad. While one is loaded, it is shown on every
     * interval-th call; while none is loaded, loading one is started instead.
     *
     * @return true if an ad was loaded, false otherwise.
     */
    public boolean showInterstitialAd() {
        String home = StringDecryptor.decrypt(-19679233555655L);
        StyleEntry homeAdConfig = ToolbarStyleFactory.interstitials.get(home);
        if (homeAdConfig != null && homeAdConfig.interstitialAd != null) {
            // A counter of 0 marks the call on which the ad is shown.
            if (homeAdConfig.counter == 0) {
                try {
                    // WebView.resumeTimers affects every WebView in the process. A failure is only
                    // logged, so the ad is still shown.
                    new WebView(MyApp.getInstance()).resumeTimers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                homeAdConfig.interstitialAd.show(this);
            }
            // With interval 3 the counter runs 0,1,2,0,… and the ad shows on calls 1, 4, 7. With
            // interval 0 or less it becomes -1, and this method never returns it to 0.
            homeAdConfig.counter = homeAdConfig.interval > 0 ? (homeAdConfig.counter + 1) % homeAdConfig.interval : -1;
            // Returns true whenever an ad is cached, even on calls that skip showing it.
            return true;
        }
        // With no cached ad, loading starts so that a later call can show one.
        if (homeAdConfig != null) {
            homeAdConfig.load();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The AdView is shared: only the screen whose banner holds it destroys it, and later
        // screens then make a new one.
        if (bannerConfig != null && bannerConfig.adView != null && bannerConfig.adView.getParent() == findViewById(R.id.h9)) {
            bannerConfig.adView.destroy();
            bannerConfig.adView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerConfig != null && bannerConfig.adView != null) bannerConfig.adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerConfig != null && bannerConfig.adView != null) bannerConfig.adView.resume();
    }

    /**
     * Overrides setContentView to automatically show a banner ad after the layout is set.
     */
    @Override
    public void setContentView(int id) {
        // The banner lookup by R.id.h9 only works after the layout is in place, so showBannerAd
        // runs last.
        getDelegate().setContentView(id);
        showBannerAd();
    }

    /**
     * Overrides setContentView to automatically show a banner ad after the layout is set.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        showBannerAd();
    }
}
