/*
 * Sets up the app-wide libraries when the application is created: Realm, Firebase with Crashlytics
 * collection turned on, Mobile Ads with a list of test device IDs, an AppOpenManager, MMKV storage
 * and the native library. It keeps a static reference to itself so other classes, such as DB_AD
 * and DB_MoreApps, can get a Context without one being passed in.
 */
package com.aldenex;

import android.content.Context;

import base.BaseApplication;
import base.MultiDexInstaller;

import com.android.app.ad.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tencent.mmkv.MMKV;
import com.aldenex.util.NativeLib;

import io.realm.Realm;

import logging.Logger;

import app.strings.StringDecryptor;

import java.util.Arrays;
import java.util.List;

public class MyApp extends BaseApplication {

    /**
     * Set only in onCreate, so getInstance returns null until the application has been created.
     */
    private static MyApp app;
    private AppOpenManager appOpenManager;

    public static synchronized MyApp getInstance() {
        return app;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so secondary dex files are loaded before any startup code touches
        // their classes.
        MultiDexInstaller.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        Realm.init(this);
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);

        // The completion callback is empty, so startup goes on without waiting for ad
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Each of the four IDs comes from StringDecryptor, and the Mobile Ads SDK serves test ads
        // to devices in this list.
        List<String> testDeviceIds = Arrays.asList(StringDecryptor.decrypt(-52260855463111L),
                StringDecryptor.decrypt(-52402589383879L),
                StringDecryptor.decrypt(-52544323304647L),
                StringDecryptor.decrypt(-52686057225415L));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // App-open ads
        this.appOpenManager = new AppOpenManager(this);

        // MMKV.initialize returns the root directory it stores its files in, and that path is
        // logged.
        String rootDir = MMKV.initialize(this);
        Logger.log(StringDecryptor.decrypt(-52827791146183L) + rootDir);

        // The native library is loaded last, after every other library has been initialized.
        NativeLib.load();
    }
}
