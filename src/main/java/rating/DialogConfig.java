package rating;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a RatingDialog shows, passed to it as the Serializable argument "data".
 */
public class DialogConfig implements Serializable {
    public DialogButton positiveButton = new DialogButton();
    public DialogButton negativeButton = new DialogButton();
    public DialogButton neutralButton = new DialogButton();
    public DialogButton title = new DialogButton();
    public DialogButton description = new DialogButton();
    /** One note per star, shown under the stars for the chosen rating. */
    public ArrayList<String> noteDescriptions = new ArrayList<>();
    public int maxRating = 5;
    public int defaultRating;
    public boolean commentInputEnabled;
    public int starColor;
    public int noteDescriptionTextColor;
    public int titleTextColor;
    public int commentBackgroundColor;
    public int descriptionTextColor;
    public int commentTextColor;
    public int themeResId;
    public boolean canceledOnTouchOutside;
    public boolean cancelable;
}
