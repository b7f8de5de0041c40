package adconfig;

import com.aldenex.MyApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's ad placements, by key: banners (one ToolbarStyle each, shared by the screens that
 * use the key) and interstitials.
 */
public class ToolbarStyleFactory {
    public static final Map<String, StyleEntry> interstitials = new HashMap<>();
    private static final Map<String, ToolbarStyle> banners = new HashMap<>();

    /** The banner made for key, or null when none has been made. */
    public static ToolbarStyle getBanner(String key) {
        return banners.get(key);
    }

    /** The banner for key, made on first use. */
    public static ToolbarStyle create(String key) {
        ToolbarStyle style = banners.get(key);
        if (style == null) {
            style = new ToolbarStyle(MyApp.getInstance(), key);
            banners.put(key, style);
        }
        return style;
    }
}
