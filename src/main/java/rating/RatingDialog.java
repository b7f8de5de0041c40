/*
 * Builds the whole dialog in code from the DialogConfig stored under the argument "data": a
 * vertical layout holding the title, the description, a whole-star RatingBar and a note line,
 * wrapped in an AlertDialog with the theme themeResId. The rating listener keeps the note line in
 * step with the chosen star count. The positive button reads the ratingBar field only when it is
 * clicked, so that field must still point at the bar built here.
 */
package rating;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import callbacks.RatingCallback;

/**
 * Asks for a star rating as its DialogConfig ("data") describes. The positive button hands the
 * rating to the hosting activity's RatingCallback (with an empty note: the app asks for no
 * comment); the other buttons only close.
 */
public class RatingDialog extends DialogFragment {
    /**
     * Reassigned on every onCreateDialog; the rating listener reads noteDescriptions through this
     * field, not through a local copy.
     */
    public DialogConfig config;
    public RatingBar ratingBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        config = (DialogConfig) requireArguments().getSerializable("data");
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels, so a density of 2.0 gives 32 px; the bottom edge gets no
        // padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        layout.addView(text(context, config.title.resolve(context), config.titleTextColor));
        layout.addView(text(context, config.description.resolve(context), config.descriptionTextColor));
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(config.maxRating);
        // A step of 1 keeps ratings to whole stars, so the (int) casts on the rating lose nothing.
        ratingBar.setStepSize(1);
        // starColor is a color resource id, not a color value; ContextCompat.getColor throws for
        // an id that names no color resource.
        ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, config.starColor)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(ratingBar, params);
        final TextView noteView = text(context, null, config.noteDescriptionTextColor);
        layout.addView(noteView);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // Maps the star count to a note index: 3 stars with five notes gives min(3, 5) - 1
                // = 2. A rating past the list's end picks the last note, and 0 stars or an empty
                // list gives -1, which clears the note.
                int index = Math.min((int) rating, config.noteDescriptions.size()) - 1;
                noteView.setText(index >= 0 ? config.noteDescriptions.get(index) : null);
            }
        });
        // The listener is attached first, so setting the default rating can already fill in the
        // matching note.
        ratingBar.setRating(config.defaultRating);
        // Cancelable is set on the fragment because a DialogFragment applies its own cancelable
        // flag to the dialog it shows.
        setCancelable(config.cancelable);
        AlertDialog dialog = new AlertDialog.Builder(context, config.themeResId)
                .setView(layout)
                .setPositiveButton(config.positiveButton.resolve(context), new DialogInterface.OnClickListener() {
                    // Casts the hosting activity to RatingCallback, so a host that doesn't
                    // implement it throws ClassCastException on click.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ((RatingCallback) requireActivity()).onRatingPromptResult((int) ratingBar.getRating(), "");
                    }
                })
                .setNegativeButton(config.negativeButton.resolve(context), null)
                .setNeutralButton(config.neutralButton.resolve(context), null)
                .create();
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        return dialog;
    }

    /**
     * colorResId is resolved as a color resource id; a null text, as for the note line, leaves the
     * view empty.
     */
    private static TextView text(Context context, String text, int colorResId) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(context, colorResId));
        return view;
    }
}
