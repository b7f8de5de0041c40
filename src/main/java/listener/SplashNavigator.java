package listener;

import android.content.Intent;
import android.os.SystemClock;

import com.ixleto.roku.remote.ui.activity.MainActivity;
import com.ixleto.roku.remote.ui.activity.SplashActivity;

/**
 * Hears the end of the splash request. Success and failure alike let the splash continue; when
 * the splash's 3.5 s check has already run, the main screen is started from here.
 */
public class SplashNavigator {
    private static final long SPLASH_DELAY = 3500;

    public final SplashActivity activity;
    private final long createdAt = SystemClock.uptimeMillis();

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    public void proceed() {
        activity.readyToContinue = true;
        if (SystemClock.uptimeMillis() - createdAt >= SPLASH_DELAY && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
