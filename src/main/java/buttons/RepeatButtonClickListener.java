package buttons;

import android.view.View;

import com.ixleto.roku.remote.view.RepeatingImageButton;

/**
 * RepeatingImageButton's own click listener: hands the click to the listener the button stores.
 */
public class RepeatButtonClickListener implements View.OnClickListener {
    public final RepeatingImageButton button;

    public RepeatButtonClickListener(RepeatingImageButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.clickListener.onClick(v);
    }
}
