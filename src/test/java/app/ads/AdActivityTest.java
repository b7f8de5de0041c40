/*
 * Robolectric tests of the settings screen's banner container (view h9) and of interstitial
 * pacing. Each test starts from TestState.reset and a cleared adView on the style entry, so no
 * banner from an earlier test carries over. banner() builds a fresh SettingsActivity, runs the
 * queued main-looper work, then returns the container. The tests check that the banner is hidden
 * when purchased or unfilled, that one banner view is shared across screens and destroyed only
 * with the screen showing it, and that interstitials follow a counter cadence.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.aldenex.TestState;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.ui.activity.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import adconfig.StyleEntry;
import adconfig.ToolbarStyleFactory;
import app.init.AdsInitializer;
import app.launcher.AdLauncher;
import app.strings.StringDecryptor;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdActivityTest {

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        // Clears the shared banner view on the style entry, so the first screen of each test
        // builds its own.
        ToolbarStyleFactory.create(StringDecryptor.decrypt(-18992038788295L)).adView = null;
    }

    private static LinearLayout banner() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the work posted to the main thread, so banner setup has finished before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.h9);
    }

    @Test
    public void bannerIsHiddenWhenPurchasedOrUnfilled() {
        // When purchased, the container is hidden and never receives a banner view.
        AppSettings.purchased = true;
        LinearLayout purchased = banner();
        assertEquals(View.GONE, purchased.getVisibility());
        assertEquals(0, purchased.getChildCount());
        AppSettings.purchased = false;
        // When not purchased, a banner view is added, yet the container stays GONE: the unfilled
        // case.
        LinearLayout unfilled = banner();
        assertEquals(1, unfilled.getChildCount());
        assertEquals(View.GONE, unfilled.getVisibility());
    }

    @Test
    public void sharedBannerIsDestroyedOnlyWithTheScreenShowingIt() {
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        // A second screen takes the shared banner view while the first screen is still alive.
        View shared = ((LinearLayout) Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.h9)).getChildAt(0);
        // Destroying a screen that isn't showing the banner must leave the banner intact, as the
        // assertSame below checks.
        first.pause().stop().destroy();
        ActivityController<SettingsActivity> showing = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertSame(shared, ((LinearLayout) showing.get().findViewById(R.id.h9)).getChildAt(0));
        // Destroying the screen that shows the banner disposes of it, so the next screen gets a
        // new view.
        showing.pause().stop().destroy();
        assertNotSame(shared, banner().getChildAt(0));
    }

    @Test
    public void interstitialLoadsNothingAndOnceCachedShowsOnEveryIntervalthCall() {
        AdsInitializer.initialize();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StyleEntry entry = ToolbarStyleFactory.interstitials.get(StringDecryptor.decrypt(-19679233555655L));
        // Nothing is loaded after initialization, so showInterstitialAd reports false.
        assertNull(entry.interstitialAd);
        assertFalse(activity.showInterstitialAd());
        int[] shown = {0};
        // A stub ad that only counts show calls, so showings can be seen without any network.
        entry.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity host) {
                shown[0]++;
            }
        };
        // Resets the cadence: starting from counter 0 with interval 3, the four calls below are
        // expected to give exactly two shows.
        entry.counter = 0;
        entry.interval = 3;
        for (int i = 0; i < 4; i++) AdLauncher.show(activity, null);
        assertEquals(2, shown[0]);
        assertTrue(activity.showInterstitialAd());
    }
}
