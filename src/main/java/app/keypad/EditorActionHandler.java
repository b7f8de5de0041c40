package app.keypad;

import android.view.KeyEvent;
import android.widget.TextView;

public class EditorActionHandler implements TextView.OnEditorActionListener {
    public final KeypadDialog dialog;

    public EditorActionHandler(KeypadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is IME_ACTION_DONE, 67 is KEYCODE_DEL and 0 is ACTION_DOWN. The event may be null for
        // editor actions, so it is checked first.
        if (actionId == 6 && event != null && event.getKeyCode() == 67 && event.getAction() == 0) {
            KeypadDialog.sendBackspace(this.dialog);
            return true;
        }
        return false;
    }
}
