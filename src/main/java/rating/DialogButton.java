package rating;

import android.content.Context;

import java.io.Serializable;

/**
 * A text of the rating dialog, given as a string resource or as text (text wins when set).
 */
public class DialogButton implements Serializable {
    public int textResId;
    public String text;

    public String resolve(Context context) {
        return text != null ? text : context.getString(textResId);
    }
}
