/*
 * Forwards each checked-state change to AppSettings.setToggleEnabled.
 */
package listener;

import android.widget.CompoundButton;

import com.ixleto.roku.remote.ui.activity.SettingsActivity;

import settings.AppSettings;

/**
 * Stores the Settings switch each time the user flips it.
 */
public class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Android also calls this when setChecked changes the state in code, so restoring the
        // switch after attaching this listener stores the value again.
        AppSettings.setToggleEnabled(isChecked);
    }
}
