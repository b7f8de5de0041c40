package app.binding;

import android.view.View;

/**
 * Binds a fragment's view. The fragments bind their views through their own binding classes, so
 * there is nothing left to bind here.
 */
public final class ViewBinder {

    public static void bind(View view) {
    }
}
