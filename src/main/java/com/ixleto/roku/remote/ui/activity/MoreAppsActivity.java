/*
 * Sets up the screen once in onCreate: layout and title first, then a vertical RecyclerView fed by
 * an adapter over MyDB's more-apps data list.
 */
package com.ixleto.roku.remote.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.db.MyDB;
import com.ixleto.remote.roku.R;

import app.ads.AdActivity;
import app.roku.adapter.MoreAppsAdapter;

/**
 * Lists the promoted apps stored in MyDB; each row's button opens the app's store page.
 */
public class MoreAppsActivity extends AdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        setTitle(R.string.label_more_apps);
        RecyclerView list = findViewById(R.id.more_apps_list);
        // Without a layout manager the RecyclerView lays out and shows no rows.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MoreAppsAdapter(this, MyDB.getMoreApps().getDataList()));
    }
}
