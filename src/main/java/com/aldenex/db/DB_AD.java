/*
 * Holds two persisted ad lists, a regular one and a presaved one, which are loaded from MyDB's
 * preference store on construction and written back on update. getDataList decides which list to
 * return. The presaved list is used only when the device is selected by the modulus from
 * DB_Config.getUpdate and that list is non-empty. The result of the selection is cached in
 * UpdateState.presavedState.
 */
package com.aldenex.db;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.aldenex.MyApp;
import com.aldenex.model.ModelAd;

import common.AppUtils;

import app.strings.StringDecryptor;

import java.util.ArrayList;

import state.UpdateState;

public class DB_AD {
    /**
     * Storage keys; the presaved key is "DB_AD" followed by a decrypted suffix.
     */
    private String KEY = "DB_AD20218";
    private String KEY_PRESAVED = "DB_AD" + StringDecryptor.decrypt(-50676012530887L);

    private ArrayList<ModelAd> dataList = new ArrayList<>();
    private ArrayList<ModelAd> dataListPreSaved = new ArrayList<>();

    public static DB_AD build() {
        return new DB_AD();
    }

    public DB_AD() {
        load();
    }

    public ArrayList<ModelAd> getDataList() {
        Context context = MyApp.getInstance();
        // This first value is always overwritten by one of the branches below.
        boolean isPresaved = UpdateState.presavedState == 1;
        // A positive state is cached from an earlier check; otherwise the device is selected
        // by the configured modulus and the result is cached.
        if (UpdateState.presavedState > 0) isPresaved = UpdateState.presavedState == 1;
        else {
            int mod = MyDB.getDbConfig().getUpdate();
            // A modulus of 0 turns the presaved list off without touching presavedState, so a
            // later config can still turn it on.
            if (mod == 0) isPresaved = false;
            else {
                String secureValue = Settings.Secure.getString(context.getContentResolver(), StringDecryptor.decrypt(-2611033521351L));
                // Tests whether the hash of a secure setting is divisible by mod. A negative hash
                // still gives 0 for multiples, so with mod 4 a hash of -8 selects the device and 6
                // does not. An empty or missing value never selects, and a mod of 1 selects every
                // device that has a value.
                isPresaved = !TextUtils.isEmpty(secureValue) && (secureValue.hashCode() % mod == 0);
                // A stored 0 is not a cache hit, because only values above 0 skip the check, so an
                // unselected device is checked again on every call.
                if (isPresaved) UpdateState.presavedState = 1;
                else UpdateState.presavedState = 0;
            }
        }
        // A selected device still gets the regular list when the presaved list is empty.
        if (isPresaved && !AppUtils.isEmpty(dataListPreSaved)) return dataListPreSaved;
        return dataList;
    }

    public ArrayList<ModelAd> getDataListPreSaved() {
        return dataListPreSaved;
    }

    public boolean hasPresaved() {
        return !AppUtils.isEmpty(dataListPreSaved);
    }

    public void load() {
        dataList = MyDB.getInstance().getList(KEY, ModelAd.class);
        if (AppUtils.isEmpty(dataList)) {
            // When nothing is stored, the list is replaced with ModelAd.OnDummy().
            dataList = ModelAd.OnDummy();
        }
        // Kept exactly as the store returns it; hasPresaved and getDataList test it with
        // AppUtils.isEmpty before using it.
        this.dataListPreSaved = MyDB.getInstance().getList(KEY_PRESAVED, ModelAd.class);
    }

    public void update(ArrayList<ModelAd> dataList) {
        this.dataList = dataList;
        // The in-memory list and the stored copy are replaced together.
        MyDB.getInstance().putList(KEY, dataList);
    }

    public void updatePresaved(ArrayList<ModelAd> dataList) {
        this.dataListPreSaved = dataList;
        MyDB.getInstance().putList(KEY_PRESAVED, dataList);
    }


}
