/*
 * Runnable that KeypadDialog posts after a delay to focus the given view and ask the input method
 * manager to show the soft keyboard for it implicitly.
 */
package app.keypad;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardTask implements Runnable {
    public final View view;
    public final InputMethodManager inputMethodManager;

    public ShowKeyboardTask(KeypadDialog keypadDialog, View view, InputMethodManager inputMethodManager) {
        this.view = view;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void run() {
        this.view.requestFocus();
        // Focus is requested again in case it moved during the delay.
        this.inputMethodManager.showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
    }
}
