package app.keypad;

import android.view.KeyEvent;
import android.view.View;

public class KeyHandler implements View.OnKeyListener {
    public final KeypadDialog dialog;

    public KeyHandler(KeypadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts to the delete key on key down only, so one press sends one backspace. Other
        // keys pass through.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Consuming the key stops the field from also deleting a character. Otherwise InputWatcher
        // would send a second backspace.
        KeypadDialog.sendBackspace(this.dialog);
        return true;
    }
}
