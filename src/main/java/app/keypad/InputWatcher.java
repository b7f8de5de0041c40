package app.keypad;

import android.text.Editable;
import android.text.TextWatcher;

import app.strings.StringDecryptor;

// Forwards each edit of the keypad field to the device as key presses.
public class InputWatcher implements TextWatcher {
    public final KeypadDialog dialog;

    public InputWatcher(KeypadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString();
        // Number of characters gained. For example, "ab" becoming "abcd" gives 2, and any value
        // above 1 is treated as a paste.
        int addedLength = newText.length() - this.dialog.previousText.length();

        if (newText.equals(StringDecryptor.decrypt(-20327773617351L))) {
            // Negative when the text grew, in which case the loop sends nothing.
            int deletes = this.dialog.previousText.length() - newText.length();
            for (int i = 0; i < deletes; i++) {
                KeypadDialog.sendBackspace(this.dialog);
            }
            this.dialog.previousText = newText;
        } else if (addedLength > 1) {
            // Removes the old text up to the edit's end from the new text up to it, and sends the
            // rest as one literal, wherever the cursor is. previousText is updated first so the
            // next edit diffs against the new text.
            String addedText = newText.substring(0, start + count).replace(this.dialog.previousText.substring(0, start + before), StringDecryptor.decrypt(-20336363551943L));
            this.dialog.previousText = newText;
            this.dialog.sendText(addedText);
        } else {
            // A single typed character is the last one the edit put in, wherever the cursor is. A
            // shorter text overrides it with a fixed key. key stays null only when the edit put
            // nothing in and the text did not shrink.
            String key = null;
            if (count > 0) {
                key = newText.substring(start + count - 1, start + count);
            }
            if (this.dialog.previousText.length() > newText.length()) {
                key = StringDecryptor.decrypt(-20340658519239L);
            }

            this.dialog.previousText = newText;
            if (key != null) {
                if (key.equals(StringDecryptor.decrypt(-20340658519239L))) {
                    KeypadDialog.sendBackspace(this.dialog);
                } else {
                    if (key.equals(StringDecryptor.decrypt(-20426557865159L))) {
                        key = StringDecryptor.decrypt(-20435147799751L);
                    }
                    this.dialog.sendText(key);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
