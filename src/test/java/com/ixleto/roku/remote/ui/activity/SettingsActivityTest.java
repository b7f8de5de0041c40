/*
 * Drives SettingsActivity under Robolectric, with state reset before each test. It covers the
 * toggle, the rows that start other screens, the promo and purchase rows, the language spinner,
 * the rating prompt and the crash handler the activity installs. Several tests open a second
 * activity to show that a setting survived in AppSettings. Started screens are read back through
 * Robolectric's shadow of the activity. The rating dialog is driven by idling the main looper so
 * its fragment and button work get run.
 */
package com.ixleto.roku.remote.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.aldenex.TestState;
import com.aldenex.db.MyDB;
import com.blankj.utilcode.util.LanguageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Locale;

import app.strings.StringDecryptor;
import rating.RatingDialog;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestState.reset();
    }

    private static SettingsActivity open() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views accept clicks.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void toggleIsKept() {
        SettingsActivity activity = open();
        assertFalse(activity.toggleSwitch.isChecked());
        activity.toggleSwitch.performClick();
        assertTrue(AppSettings.isToggleEnabled());
        // A newly opened activity reads the stored value back into its switch.
        assertTrue(open().toggleSwitch.isChecked());
    }

    @Test
    public void rowsStartTheirScreens() {
        SettingsActivity activity = open();
        activity.shareView.performClick();
        // The URI form of the share intent contains this app's package name.
        assertTrue(shadowOf(activity).getNextStartedActivity().toUri(0).contains(activity.getPackageName()));
        activity.moreAppsView.performClick();
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.feedbackView.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void promoRowFollowsItsFlagUntilPurchased() {
        SettingsActivity activity = open();
        assertEquals(View.GONE, activity.promoView.getVisibility());
        // The preference key is a hidden string; setting it true and then building a new activity
        // makes the promo row show.
        AppSettings.getPreferences().prefs.putBoolean(StringDecryptor.decrypt(-4208761355463L), true);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals(View.VISIBLE, controller.get().promoView.getVisibility());
        AppSettings.purchased = true;
        // Pausing and resuming re-checks the purchase flag, so both rows hide without rebuilding
        // the activity.
        controller.pause().resume();
        assertEquals(View.GONE, controller.get().promoView.getVisibility());
        assertEquals(View.GONE, controller.get().purchaseView.getVisibility());
    }

    @Test
    public void languageIsPreselectedAndAChangeApplied() {
        LanguageUtils.applyLanguage(Locale.GERMAN);
        SettingsActivity activity = open();
        // With German applied beforehand the spinner starts at position 1, and choosing position 4
        // switches the app language to French.
        assertEquals(1, activity.languageSpinner.getSelectedItemPosition());
        activity.languageSpinner.getOnItemSelectedListener().onItemSelected(activity.languageSpinner, null, 4, 4);
        assertEquals(Locale.FRENCH.getLanguage(), LanguageUtils.getAppContextLanguage().getLanguage());
    }

    @Test
    public void ratingRowForcesThePromptAndATopRatingOpensTheStore() {
        SettingsActivity activity = open();
        activity.purchaseView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is found under an empty tag and opens with four stars preset.
        RatingDialog dialog = (RatingDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(4, (int) dialog.ratingBar.getRating());
        dialog.ratingBar.setRating(5);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertTrue(store.getDataString().endsWith(activity.getPackageName()));
        assertTrue(AppSettings.isRatingDone());
        // Once rating is done, an unforced request shows nothing.
        assertFalse(activity.showRatingDialog(false));
    }

    @Test
    public void unforcedPromptComesOnEveryIntervalthCallAndLowRatingsChangeNothing() {
        // With interval 3, unforced calls go false, false, true, false: only the third call of
        // each three returns true.
        MyDB.getDbConfig().setRatingInterval(3);
        SettingsActivity activity = open();
        assertFalse(activity.showRatingDialog(false));
        assertFalse(activity.showRatingDialog(false));
        assertTrue(activity.showRatingDialog(false));
        assertFalse(activity.showRatingDialog(false));
        // A four-star result starts no store screen and leaves rating marked not done.
        activity.onRatingPromptResult(4, "");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppSettings.isRatingDone());
    }

    @Test
    public void uncaughtCrashIsRecordedAndPassedOn() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] passed = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passed[0] = e);
        try {
            open();
            // After a second activity opens, the default handler is still the same object the
            // first one installed.
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            open();
            assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());
            RuntimeException crash = new RuntimeException();
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, passed[0]);
            // The crash reaches the handler that was set before the activity opened, and a flag
            // under a hidden preference key is stored as true.
            assertTrue(AppSettings.getPreferences().prefs.getBoolean(StringDecryptor.decrypt(-4479344295111L), false));
        } finally {
            // Restoring the earlier default handler keeps this test's handler from reaching later
            // tests.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
