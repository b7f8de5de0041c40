/*
 * Converts dp to whole pixels by display density, rounding: density 2.5 makes 10dp into 25px.
 */
package app.util;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
