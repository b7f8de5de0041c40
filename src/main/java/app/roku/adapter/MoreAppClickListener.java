/*
 * Opens the store page for one app's package, using the owning adapter's context, when that app's
 * action button is tapped.
 */
package app.roku.adapter;

import android.view.View;

import com.aldenex.model.MoreAppItem;

import app.util.IntentUtil;

public class MoreAppClickListener implements View.OnClickListener {
    public final MoreAppsAdapter adapter;
    public final MoreAppItem app;

    public MoreAppClickListener(MoreAppsAdapter adapter, MoreAppItem app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        IntentUtil.openStore(adapter.context, app.pkg);
    }
}
