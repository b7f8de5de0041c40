package callbacks;

/**
 * Implemented by the activity hosting a RatingDialog.
 */
public interface RatingCallback {

    /** The user confirmed the dialog with this rating and note. */
    void onRatingPromptResult(int rating, String note);

    void onLoadComplete();

    void onLoadFailed();
}
