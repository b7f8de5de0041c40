/*
 * Keeps a persisted list of other apps to promote. The list is loaded from MyDB's store on
 * construction and replaced by update. getDataList returns the items sorted by their order field,
 * leaving out any app already installed on the device.
 */
package com.aldenex.db;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.aldenex.MyApp;
import com.aldenex.model.MoreAppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DB_MoreApps {
    private String KEY = "DB_MoreApps20218";

    private ArrayList<MoreAppItem> dataList = new ArrayList<>();

    public static DB_MoreApps build() {
        return new DB_MoreApps();
    }

    public DB_MoreApps() {
        load();
    }

    public ArrayList<MoreAppItem> getDataList() {
        // Guards against the store returning no list; callers then get an empty list.
        if (dataList == null) return new ArrayList<>();
        // Sorts the stored list in place on every call, and the stable sort keeps items with equal
        // order in their stored sequence.
        Collections.sort(dataList, new Comparator<MoreAppItem>() {
            @Override
            public int compare(MoreAppItem left, MoreAppItem right) {
                return Integer.compare(left.order, right.order);
            }
        });
        ArrayList<MoreAppItem> notInstalled = new ArrayList<MoreAppItem>();
        for (MoreAppItem item : this.dataList) {
            // Items without a package name are never offered.
            if (TextUtils.isEmpty(item.pkg)) continue;
            // Only list apps that are not installed on this device
            Context context = MyApp.getInstance();
            PackageInfo info = null;
            try {
                // getPackageInfo throws NameNotFoundException for a package that isn't installed,
                // which leaves info null and puts the item in the result.
                info = context.getPackageManager().getPackageInfo(item.pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (info == null) {
                notInstalled.add(item);
            }
        }
        return notInstalled;
    }

    public void load() {
        this.dataList = MyDB.getInstance().getList(KEY, MoreAppItem.class);
    }

    public void update(ArrayList<MoreAppItem> dataList) {
        this.dataList = dataList;
        // The in-memory list and the stored copy are replaced together.
        MyDB.getInstance().putList(KEY, dataList);
    }

}
