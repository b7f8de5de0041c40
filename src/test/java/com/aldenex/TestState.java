package com.aldenex;

import com.aldenex.db.MyDB;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;

import app.ads.BaseActivity;
import settings.AppSettings;
import state.UpdateState;

/** Static state outlives a Robolectric test; this drops what the app keeps in static fields. */
public final class TestState {

    /** Forgets the cached store objects, so the next use reads storage afresh. */
    public static void dropInstances() throws Exception {
        for (String name : new String[]{"instance", "dbAd", "dbMoreApps"}) clear(MyDB.class, name);
        clear(MMKV.class, "defaultInstance");
        MyDB.setDbConfig(null);
    }

    public static void reset() throws Exception {
        dropInstances();
        UpdateState.presavedState = 0;
        AppSettings.purchased = false;
        BaseActivity.crashHandlerInstalled = false;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
