/*
 * Static access point for the app's persisted data. It holds one lazily created PreferenceStore,
 * plus lazily created DB_AD, DB_Config and DB_MoreApps holders. The small helpers read and write
 * single values through the store under decrypted keys. None of the lazy getters are synchronized.
 */
package com.aldenex.db;

import settings.PreferenceStore;

import app.strings.StringDecryptor;

public class MyDB {
    private static PreferenceStore instance;


    /**
     * Reads the flag with a default of true and then stores false. Only the first call after the
     * flag is missing returns true, and every later call returns false, including a second call in
     * the same run.
     */
    public static boolean isFirst() {
        boolean result = getInstance().kv.decodeBool(StringDecryptor.decrypt(-50834926320839L), true);
        getInstance().putBoolean(StringDecryptor.decrypt(-50834926320839L), false);
        return result;
    }

    public static int getLastSn() {
        // Returns 0 when no sn has been stored.
        return getInstance().kv.decodeInt(StringDecryptor.decrypt(-51019609914567L), 0);
    }

    public static void setLastSn(int sn) {
        getInstance().kv.encode(StringDecryptor.decrypt(-51019609914567L), sn);
    }

    public static boolean isDarkTheme() {
        return getInstance().kv.decodeBool(StringDecryptor.decrypt(-50697487367367L), false);
    }

    public static void setDarkTheme(boolean darkTheme) {
        getInstance().kv.encode(StringDecryptor.decrypt(-50697487367367L), darkTheme);
    }



    private static DB_AD dbAd;
    private static DB_Config dbConfig;
    private static DB_MoreApps dbMoreApps;


    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public static DB_AD getDbAd() {
        // Building DB_AD reads both ad lists from the store at this point.
        if (dbAd == null) dbAd = DB_AD.build();
        return dbAd;
    }

    public static DB_Config getDbConfig() {
        // The default DB_Config has update set to 0, so DB_AD never returns the presaved list
        // until setDbConfig installs another config.
        if (dbConfig == null) dbConfig = new DB_Config();
        return dbConfig;
    }

    public static DB_MoreApps getMoreApps() {
        if (dbMoreApps == null) dbMoreApps = new DB_MoreApps();
        return dbMoreApps;
    }

    public static void setDbConfig(DB_Config dbConfig) {
        // DB_AD.getDataList reads the new modulus on its next call, but a cached
        // UpdateState.presavedState of 1 still takes precedence.
        MyDB.dbConfig = dbConfig;
    }

    public static void setMoreApps(DB_MoreApps dbMoreApps) {
        MyDB.dbMoreApps = dbMoreApps;
    }
}
