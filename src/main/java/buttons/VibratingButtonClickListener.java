package buttons;

import android.view.View;

import com.ixleto.roku.remote.view.RoMoteVibratingButton;

import common.AppUtils;

/**
 * RoMoteVibratingButton's own click listener: vibrates, then hands the click to the listener the
 * button stores.
 */
public class VibratingButtonClickListener implements View.OnClickListener {
    public final RoMoteVibratingButton button;

    public VibratingButtonClickListener(RoMoteVibratingButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        AppUtils.vibrate(v.getContext());
        button.clickListener.onClick(v);
    }
}
