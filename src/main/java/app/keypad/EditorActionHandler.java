/*
 * Turns a done editor action that carries a delete key-down event into one backspace sent through
 * KeypadDialog; any other action is left to the field's default handling.
 */
package app.keypad;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionHandler implements TextView.OnEditorActionListener {
    public final KeypadDialog dialog;

    public EditorActionHandler(KeypadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event may be null for editor actions, so it is checked first.
        if (actionId == EditorInfo.IME_ACTION_DONE && event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            KeypadDialog.sendBackspace(this.dialog);
            // True marks the action as consumed.
            return true;
        }
        return false;
    }
}
