/*
 * Shows a splash layout, starts ad setup, and when a stored per-version value matches, picks the
 * app language from the device locale. Two paths then run side by side: a Handler waits 3.5
 * seconds and opens MainActivity only if readyToContinue is true, while TaskRunner runs a request
 * whose callbacks reach SplashNavigator, which holds this activity. onDestroy drops the pending
 * delayed step and releases resourceHolder, so neither outlives the activity.
 */
package com.ixleto.roku.remote.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.LanguageUtils;

import app.strings.StringDecryptor;

import settings.AppSettings;

import com.ixleto.remote.roku.R;

import compat.AppCompatBaseActivity;

import listener.SplashNavigator;

import java.util.Locale;

import app.disposables.ResourceHolder;

import app.init.AdsInitializer;

import request.CallbackAdapter;
import request.RequestWrapper;

import tasks.TaskRunner;

// SplashActivity is the app's start screen.
public class SplashActivity extends AppCompatBaseActivity {

    // Holds resources that must be released later.
    public final ResourceHolder resourceHolder = new ResourceHolder(0);
    // Whether the app is ready to go on to the next screen.
    public boolean readyToContinue = false;
    // Holds the delayed step to the main screen, which onDestroy removes.
    public final Handler handler = new Handler();

    // Called when the activity is created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the splash screen layout from res/layout/a6.xml.
        setContentView(R.layout.a6);
        AdsInitializer.initialize();

        // After 3.5 seconds opens MainActivity, provided the app is ready.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity activity = SplashActivity.this;
                // If the flag is still false when the delay ends, this runnable does nothing and
                // is not posted again.
                if (activity.readyToContinue) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
            }
        }, 3500);

        int versionCode;
        try {
            // The version code is read from this package's own PackageInfo; if the lookup fails it
            // becomes -1.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            StringDecryptor.decrypt(-33861215567047L);
            versionCode = -1;
        }

        // Checks the stored value for the current version and, if it matches, sets the language.
        String versionKey = getPackageName() + versionCode;
        // For version 42 the key is the package name followed by "42", and after a failed lookup
        // it ends in "-1"; a missing key reads as the empty string before the comparison.
        boolean storedValueMatches = TextUtils.equals(AppSettings.getPreferences().prefs.getString(versionKey, ""), StringDecryptor.decrypt(-4234531159239L));
        if (storedValueMatches) {
            // On a match the entry is overwritten with "20218" before the language step, so the
            // next launch of this version reads that string instead of the one that matched.
            AppSettings.getPreferences().prefs.setString(versionKey, String.valueOf(20218));
        }
        if (storedValueMatches) {
            Locale current = LanguageUtils.getAppContextLanguage();
            // systemLocale comes from the system Resources, so it reflects the device setting, not
            // a language the app applied earlier through LanguageUtils.
            Locale systemLocale = LanguageUtils.getLocal(Resources.getSystem().getConfiguration());
            Locale candidate1 = new Locale(StringDecryptor.decrypt(-19232556956871L), StringDecryptor.decrypt(-19245441858759L));
            Locale candidate2 = new Locale(StringDecryptor.decrypt(-19249736826055L), StringDecryptor.decrypt(-19262621727943L));
            Locale candidate3 = new Locale(StringDecryptor.decrypt(-19266916695239L), StringDecryptor.decrypt(-19279801597127L));
            Locale candidate4 = new Locale(StringDecryptor.decrypt(-19284096564423L), StringDecryptor.decrypt(-19301276433607L));
            Locale candidate5 = new Locale(StringDecryptor.decrypt(-19305571400903L), StringDecryptor.decrypt(-19318456302791L));
            Locale candidate6 = new Locale(StringDecryptor.decrypt(-19322751270087L), StringDecryptor.decrypt(-19335636171975L));
            Locale candidate7 = new Locale(StringDecryptor.decrypt(-19339931139271L), StringDecryptor.decrypt(-19352816041159L));
            Locale candidate8 = new Locale(StringDecryptor.decrypt(-19357111008455L), StringDecryptor.decrypt(-19369995910343L));
            Locale candidate9 = new Locale(StringDecryptor.decrypt(-19374290877639L), StringDecryptor.decrypt(-19387175779527L));
            Locale candidate10 = new Locale(StringDecryptor.decrypt(-19391470746823L), StringDecryptor.decrypt(-19404355648711L));
            Locale candidate11 = new Locale(StringDecryptor.decrypt(-19408650616007L), StringDecryptor.decrypt(-19421535517895L));
            Locale traditionalRegion = new Locale(StringDecryptor.decrypt(-19425830485191L), StringDecryptor.decrypt(-19438715387079L));
            // Locale.US is the fallback when the device language matches none of the checks below;
            // only the language part is compared and the first match wins.
            Locale locale = Locale.US;
            if (systemLocale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
                locale = Locale.GERMAN;
            } else if (systemLocale.getLanguage().equals(candidate1.getLanguage())) {
                locale = candidate1;
            } else if (systemLocale.getLanguage().equals(Locale.FRANCE.getLanguage())) {
                locale = Locale.FRANCE;
            } else if (systemLocale.getLanguage().equals(Locale.ITALY.getLanguage())) {
                locale = Locale.ITALY;
            } else if (systemLocale.getLanguage().equals(candidate3.getLanguage())) {
                locale = candidate3;
            } else if (systemLocale.getLanguage().equals(Locale.JAPAN.getLanguage())) {
                locale = Locale.JAPAN;
            } else if (systemLocale.getLanguage().equals(Locale.KOREA.getLanguage())) {
                locale = Locale.KOREA;
            } else if (systemLocale.getLanguage().equals(Locale.CHINA.getLanguage())) {
                // Chinese is split by country: TW or the traditionalRegion country gives
                // Locale.TRADITIONAL_CHINESE, and any other country gives
                // Locale.SIMPLIFIED_CHINESE.
                if (systemLocale.getCountry().equals(Locale.TAIWAN.getCountry()) || systemLocale.getCountry().equals(traditionalRegion.getCountry())) {
                    locale = Locale.TRADITIONAL_CHINESE;
                } else {
                    locale = Locale.SIMPLIFIED_CHINESE;
                }
            } else if (systemLocale.getLanguage().equals(candidate2.getLanguage())) {
                locale = candidate2;
            } else if (systemLocale.getLanguage().equals(candidate4.getLanguage())) {
                locale = candidate4;
            } else if (systemLocale.getLanguage().equals(candidate5.getLanguage())) {
                locale = candidate5;
            } else if (systemLocale.getLanguage().equals(candidate6.getLanguage())) {
                locale = candidate6;
            } else if (systemLocale.getLanguage().equals(candidate7.getLanguage())) {
                locale = candidate7;
            } else if (systemLocale.getLanguage().equals(candidate8.getLanguage())) {
                locale = candidate8;
            } else if (systemLocale.getLanguage().equals(candidate9.getLanguage())) {
                locale = candidate9;
            } else if (systemLocale.getLanguage().equals(candidate10.getLanguage())) {
                locale = candidate10;
            } else if (systemLocale.getLanguage().equals(candidate11.getLanguage())) {
                locale = candidate11;
            }

            // The language is applied only when the app has none or a different one; since only
            // the language part is compared, zh_TW and zh_CN count as equal here and no switch
            // between them happens.
            if (current == null || !current.getLanguage().equals(locale.getLanguage())) {
                LanguageUtils.applyLanguage(locale);
            }

        }

        // Starts the request with SplashNavigator as the callback.
        CallbackAdapter callbackAdapter = new CallbackAdapter(new SplashNavigator(this));
        // The request runs through TaskRunner with two StringDecryptor arguments; its results pass
        // through RequestWrapper and CallbackAdapter to SplashNavigator.
        TaskRunner.execute(StringDecryptor.decrypt(-3981128088775L), StringDecryptor.decrypt(-4011192859847L),
                new RequestWrapper(callbackAdapter));
    }

    @Override
    public void onDestroy() {
        // Releases the resources held in the ResourceHolder
        resourceHolder.release();
        // A null token removes every pending callback and message, including the delayed runnable,
        // so it cannot start MainActivity once this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
