package app.init;

import adconfig.StyleEntry;
import adconfig.ToolbarStyleFactory;
import app.strings.StringDecryptor;

/**
 * Sets up the app's ad placements: the banner AdActivity looks up and the interstitial it
 * shows. Each call starts loading an interstitial when none is cached.
 */
public class AdsInitializer {

    public static void initialize() {
        ToolbarStyleFactory.create(StringDecryptor.decrypt(-19644873817287L));
        String home = StringDecryptor.decrypt(-19679233555655L);
        StyleEntry entry = ToolbarStyleFactory.interstitials.get(home);
        if (entry == null) {
            entry = new StyleEntry(home);
            ToolbarStyleFactory.interstitials.put(home, entry);
        }
        entry.load();
    }
}
