package buttons;

import android.view.View;

import com.ixleto.roku.remote.view.RoMoteVibratingImageButton;

import common.AppUtils;

/**
 * RoMoteVibratingImageButton's own click listener: vibrates, then hands the click to the listener the
 * button stores.
 */
public class VibratingImageButtonClickListener implements View.OnClickListener {
    public final RoMoteVibratingImageButton button;

    public VibratingImageButtonClickListener(RoMoteVibratingImageButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        AppUtils.vibrate(v.getContext());
        button.clickListener.onClick(v);
    }
}
