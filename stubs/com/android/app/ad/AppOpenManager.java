// Stands in for com.android.app.ad.AppOpenManager, the app-open ad manager (no ad network here).
package com.android.app.ad;

import android.app.Application;

/**
 * Would show an app-open ad when the app comes to the front. With no ad network no ad ever
 * loads, so there is never one to show.
 */
public class AppOpenManager {

    public AppOpenManager(Application application) {
    }
}
