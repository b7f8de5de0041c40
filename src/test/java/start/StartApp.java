/*
 * Runs the app end to end under Robolectric against a local RokuDeviceStandIn, with native
 * graphics so that screens render to real pixels. open builds and sets up an activity from an
 * intent and then captures it. step alternates short real sleeps with advances of the main looper,
 * so background work can answer. shot draws the decor view into a numbered PNG. When setting up a
 * screen or selecting a tab throws, report prints the stack trace and the run goes on with the
 * next screen.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixleto.remote.roku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.RokuDeviceStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the device stand-in, then the app from the manifest's
 * launcher activity, steps the main looper through the splash and saves a PNG of each screen
 * it reaches under target/screens. Where a screen stops, it prints the exception.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp-hdpi")
public class StartApp {
    /**
     * Relative to the working directory the tests run in.
     */
    private final File dir = new File("target/screens");
    /**
     * A running count used as a two-digit prefix, so the files sort in the order they were taken.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        RokuDeviceStandIn device = new RokuDeviceStandIn();
        device.start();
        // Discovery must point at the device before the app starts, because it may scan during
        // startup.
        System.setProperty("ssdp.address", device.getSsdpAddress());
        System.out.println("device stand-in: http 127.0.0.1:" + device.getHttpPort() + ", ssdp " + device.getSsdpAddress());
        dir.mkdirs();
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity, as a home screen would start it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = open(launch);
        // Steps through the splash until it starts the next screen.
        for (int i = 0; i < 100; i++) {
            step(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = open(next);
                break;
            }
        }
        // Null when the screen has no bottom navigation, in which case the loop does not run.
        BottomNavigationView tabs = find(activity.getWindow().getDecorView(), BottomNavigationView.class);
        for (int i = 0; tabs != null && i < tabs.getMenu().size(); i++) {
            MenuItem item = tabs.getMenu().getItem(i);
            // A tab that throws is reported and still captured, so every tab gets a screenshot.
            try {
                tabs.setSelectedItemId(item.getItemId());
                step(1500);
            } catch (Throwable e) {
                report("tab " + item.getTitle(), e);
            }
            shot(activity, "tab-" + item.getTitle());
        }
        // As a user would: the main screen's Settings action, then Settings' more-apps row.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Activity settings = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        settings.findViewById(R.id.j3).performClick();
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        System.out.println("device stand-in received: " + device.getReceived());
        device.stop();
    }

    private Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component, because its class is loaded by name.
        String name = intent.getComponent().getClassName();
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent);
        try {
            // setup runs create, start, resume and visible; if any of them throws, the screen is
            // still stepped and captured.
            controller.setup();
        } catch (Throwable e) {
            report(name, e);
        }
        step(500);
        shot(controller.get(), name.substring(name.lastIndexOf('.') + 1));
        return controller.get();
    }

    private void step(long millis) throws InterruptedException {
        // Each pass sleeps 10 ms of real time and advances 50 ms of looper time; for example
        // step(500) makes 10 passes, about 100 ms of real time.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A width of zero means the view was never laid out.
        if (root.getWidth() == 0) {
            // A screen stopped before it was shown: lay it out at the display's size.
            DisplayMetrics size = activity.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, size.widthPixels, size.heightPixels);
        }
        // Each side is at least 1 pixel, because Bitmap.createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, a third capture named "MainActivity" is saved as 03-MainActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file);
    }

    private static void report(String where, Throwable e) {
        System.out.println("screen " + where + " stopped:");
        e.printStackTrace(System.out);
    }

    /**
     * Depth-first search that checks the view itself first and then its children in order,
     * returning the first match or null.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
