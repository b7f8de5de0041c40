package adconfig;

import com.aldenex.MyApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's ad placements, by key: banners (one ToolbarStyle each, shared by the screens that
 * use the key) and interstitials (entries).
 */
public class ToolbarStyleFactory {
    public static final Map<String, StyleEntry> entries = new HashMap<>();
    private static final Map<String, ToolbarStyle> styles = new HashMap<>();

    /** The banner made for key, or null when none has been made. */
    public static ToolbarStyle getStyle(String key) {
        return styles.get(key);
    }

    /** The banner for key, made on first use. */
    public static ToolbarStyle create(String key) {
        ToolbarStyle style = styles.get(key);
        if (style == null) {
            style = new ToolbarStyle(MyApp.getInstance(), key);
            styles.put(key, style);
        }
        return style;
    }
}
