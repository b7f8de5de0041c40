package rating;

import android.content.Context;

import java.io.Serializable;

/**
 * A text of the rating dialog, given as a string resource (the app leaves text null).
 */
public class DialogButton implements Serializable {
    public int textResId;
    public String text;

    public String resolve(Context context) {
        return context.getString(textResId);
    }
}
