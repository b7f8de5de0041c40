package startup;

import android.content.Context;

/**
 * Start-up work bound to a context. BaseActivity creates one in onCreate with the application
 * context; everything it needs (the store behind AppSettings) is already set up by MyApp.
 */
public class Initializer {
    public final Context context;

    public Initializer(Context context) {
        this.context = context;
    }
}
