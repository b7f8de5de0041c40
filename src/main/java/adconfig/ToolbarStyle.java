package adconfig;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import settings.AppSettings;

/**
 * A banner placement: its ad unit, size and AdView, and the container AdActivity shows it in.
 */
public class ToolbarStyle {
    public final Context context;
    public final String adUnitId;
    public final AdSize adSize = AdSize.BANNER;
    public LinearLayout container;
    public AdView adView;

    public ToolbarStyle(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Banners show only while the app is not purchased. */
    public boolean isEnabled() {
        return !AppSettings.isPurchased();
    }
}
