/*
 * Base screen that adds a rating prompt and a crash flag to every activity extending it. onCreate
 * keeps the activity in the context field and, on the first creation in the process, wraps the
 * default uncaught-exception handler so any crash sets a preference flag before the earlier
 * handler runs. showRatingDialog counts calls in preferences and, when the count reaches the
 * interval or the call is forced, builds a DialogConfig and shows a RatingDialog fragment.
 * onRatingPromptResult, the RatingCallback method, uses the context set in onCreate to open the
 * store page for top ratings, so it depends on onCreate having run.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.ixleto.remote.roku.R;
import com.aldenex.db.MyDB;

import settings.AppSettings;
import app.strings.StringDecryptor;
import app.util.IntentUtil;
import compat.AppCompatBaseActivity;
import rating.DialogButton;
import rating.DialogConfig;
import rating.RatingDialog;
import checks.Preconditions;
import callbacks.RatingCallback;
import startup.Initializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseActivity extends AppCompatBaseActivity implements RatingCallback {
    public Context context;
    /** Set once the crash handler is in place; it is installed once per process. */
    public static boolean crashHandlerInstalled;



    /**
     * Opens the store page for a top rating and remembers that this was done.
     *
     * @param rating rating chosen by the user
     * @param note   note left by the user
     */

    @Override
    public void onRatingPromptResult(int rating, String note) {
        // Ratings below 5 do nothing, and the note is never used.
        if (rating >= 5) {
            IntentUtil.openStore(context, getPackageName());
            AppSettings.getPreferences().prefs.putBoolean(StringDecryptor.decrypt(-4182991551687L), true);
        }
    }

    /**
     * Shows the rating dialog. Unless forced, it is only shown on every
     * rating-interval-th call and while no rating has been recorded.
     */
    public boolean showRatingDialog(boolean force) {
        // A forced call skips every gate below, so the stored counter is neither read nor changed.
        if (!force) {
            if (AppSettings.isRatingDone()) return false;
            if (AppSettings.getPreferences().prefs.getBoolean(StringDecryptor.decrypt(-4208761355463L), false)) return false;
            int ratingInterval = MyDB.getDbConfig().getRatingInterval();
            int count = AppSettings.getPreferences().prefs.getInt(StringDecryptor.decrypt(-4530883902663L), 0);
            count++;
            // Zero counts as an interval of 5. With a stored count of 3, the call makes 4, stores
            // it and returns false; the next call makes 5, stores 0 and shows the dialog. An
            // interval of 1 or below shows it on every call.
            if (ratingInterval == 0) ratingInterval = 5;
            boolean show = false;
            if (count >= ratingInterval) {
                show = true;
                AppSettings.getPreferences().prefs.putInt(StringDecryptor.decrypt(-4530883902663L), 0);
            } else {
                AppSettings.getPreferences().prefs.putInt(StringDecryptor.decrypt(-4530883902663L), count);
                show = false;
            }
            if (!show) return false;
        }
        // The buttons, title and description each get a string resource, with their literal text
        // set to null.
        DialogConfig config = new DialogConfig();
        DialogButton positiveButton = config.positiveButton;
        positiveButton.textResId = R.string.fg;
        positiveButton.text = null;
        DialogButton negativeButton = config.negativeButton;
        negativeButton.textResId = R.string.fe;
        negativeButton.text = null;
        DialogButton neutralButton = config.neutralButton;
        neutralButton.textResId = R.string.ff;
        neutralButton.text = null;
        List<String> list = Arrays.asList(getString(R.string.gr), getString(R.string.ak), getString(R.string.es),
                getString(R.string.c8), getString(R.string.c0));
        // The five notes pass these checks, which accept one to six entries.
        Preconditions.checkArgument(!list.isEmpty(), "list cannot be empty");
        Preconditions.checkArgument(list.size() <= 6, "size of the list can be maximally 6");
        config.noteDescriptions = new ArrayList<>(list);
        // The default rating of 4 is set only after checking that it does not exceed maxRating.
        Preconditions.checkArgument(4 <= config.maxRating,
                "default rating value should be between 0 and " + config.maxRating);
        config.defaultRating = 4;
        DialogButton title = config.title;
        title.textResId = R.string.fd;
        title.text = null;
        DialogButton description = config.description;
        description.textResId = R.string.fc;
        description.text = null;
        config.commentInputEnabled = false;
        config.starColor = R.color.fi;
        config.noteDescriptionTextColor = R.color.aa;
        config.titleTextColor = R.color.aa;
        config.commentBackgroundColor = R.color.fz;
        config.descriptionTextColor = R.color.aa;
        config.commentTextColor = R.color.aa;
        config.themeResId = R.style.g7;
        // The chained assignment sets both cancelable and canceledOnTouchOutside to true.
        config.canceledOnTouchOutside = config.cancelable = Boolean.TRUE;
        RatingDialog dialog = new RatingDialog();
        Bundle bundle = new Bundle();
        // The whole config goes to the fragment as a serializable argument under "data".
        bundle.putSerializable("data", config);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "");
        // True means the dialog was requested, not that a rating was given.
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field keeps the activity itself, while Initializer prefers the application context.
        this.context = this;
        Context context = getApplicationContext();
        if (context == null) {
            context = this;
        }
        Initializer initializer = new Initializer(context);
        // The current handler is captured so that the new handler can pass crashes on to it.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Only the first onCreate wraps the default handler, so the chain does not grow with each
        // activity created, and the handler, a lambda, keeps no activity alive.
        if (crashHandlerInstalled) return;
        crashHandlerInstalled = true;
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            // Record the crash first; the previous handler may end the process
            AppSettings.getPreferences().prefs.putBoolean(StringDecryptor.decrypt(-4479344295111L), true);
            if (previousHandler != null) previousHandler.uncaughtException(t, e);
        });
    }
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }
    /**
     * Load completion and failure trigger nothing here.
     */
    @Override
    public void onLoadComplete() {
    }
    @Override
    public void onLoadFailed() {
    }
}
