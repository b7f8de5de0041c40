/*
 * Shows a cancelable keypad dialog whose text field, clear button and voice button all end in key
 * press requests sent to the device. onCreateDialog wires the field to EditorActionHandler,
 * KeyHandler and InputWatcher, which call back into sendBackspace and sendText, and previousText
 * is the state InputWatcher diffs each edit against. onStart focuses the field and posts
 * ShowKeyboardTask to raise the soft keyboard. Recognised speech comes back through
 * onActivityResult and is sent as one literal. Each request is a RequestTask run as KEYPRESS with
 * a callback that does nothing with the result.
 */
package app.keypad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixleto.remote.roku.R;

import app.device.RequestTask;
import app.device.TaskCallback;
import app.strings.StringDecryptor;
import app.util.IntentUtil;
import app.util.RequestType;
import common.AppUtils;
import text.MessageFormatter;
import http.RequestWrapper;
import app.request.CommandRequest;

public class KeypadDialog extends DialogFragment {
    public EditText inputField;
    public ImageButton clearButton;
    public ImageButton voiceButton;

    /**
     * Text of the field as of the last handled edit; InputWatcher compares each new text with it
     * to tell typed, pasted and deleted characters apart, then overwrites it.
     */
    public String previousText = StringDecryptor.decrypt(-20542521982151L);

    private static final int REQUEST_SPEECH = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    /**
     * Static and taking the dialog so the listener classes can call it; builds a Backspace command
     * for the host AppUtils.getHost gives for the dialog's activity and runs it as a KEYPRESS task
     * whose callback ignores success and failure.
     */
    public static void sendBackspace(KeypadDialog dialog) {
        String deviceHost = AppUtils.getHost(dialog.getActivity());
        CommandRequest commandRequest = new CommandRequest(deviceHost, "Backspace", 0);
        RequestWrapper request = new RequestWrapper(commandRequest, null);

        TaskCallback callback = new NoOpCallback(dialog);
        RequestTask task = new RequestTask(request, callback);

        task.execute(new RequestType[]{RequestType.KEYPRESS});
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View keypad = getActivity().getLayoutInflater().inflate(R.layout.aq, null);
        this.inputField = keypad.findViewById(R.id.oe);
        this.clearButton = keypad.findViewById(R.id.cf);
        this.voiceButton = keypad.findViewById(R.id.ck);
        
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the field to the same value InputWatcher checks first, so that watcher
                // sends one backspace per character that was in the field.
                inputField.setText(StringDecryptor.decrypt(-20327773617351L));
            }
        });

        this.voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment keypadFragment = KeypadDialog.this;
                try {
                    // Voice input is started as an activity for a result tagged REQUEST_SPEECH,
                    // the code onActivityResult matches on.
                    Intent intent = new Intent(StringDecryptor.decrypt(-20727205575879L));
                    intent.putExtra(StringDecryptor.decrypt(-20894709300423L), StringDecryptor.decrypt(-21049328123079L));
                    intent.putExtra(StringDecryptor.decrypt(-21092277796039L), keypadFragment.getString(R.string.g4));
                    keypadFragment.startActivityForResult(intent, REQUEST_SPEECH);
                } catch (ActivityNotFoundException e) {
                    // When no activity can handle the intent, falls back to IntentUtil.openStore
                    // with the fragment's context.
                    IntentUtil.openStore(keypadFragment.getContext(), StringDecryptor.decrypt(-21212536880327L));
                }
            }
        });

        // All three listeners hold this dialog and reach the device only through sendBackspace and
        // sendText.
        this.inputField.setOnEditorActionListener(new EditorActionHandler(this));
        this.inputField.setOnKeyListener(new KeyHandler(this));
        this.inputField.addTextChangedListener(new InputWatcher(this));

        final AlertDialog.Builder keypadBuilder = new AlertDialog.Builder(getActivity());
        keypadBuilder.setView(keypad);
        // The only button dismisses the dialog; setCancelable(true) in onCreate also lets a back
        // press close it.
        keypadBuilder.setNegativeButton(R.string.av, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                KeypadDialog.this.dismiss();
            }
        });
        return keypadBuilder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bring up the soft keyboard shortly after the field takes focus.
        if (inputField.requestFocus()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(StringDecryptor.decrypt(-20546816949447L));
            // The request runs 100 ms later on the field's message queue, through
            // ShowKeyboardTask.
            inputField.postDelayed(new ShowKeyboardTask(this, inputField, inputMethodManager), 100L);
        }
    }

    /**
     * Sends text as one literal key press, prefixed with "Lit_". Success and failure both go to
     * callbacks that have no effect.
     */
    public final void sendText(String text) {
        String deviceHost = AppUtils.getHost(getActivity());
        // Example: text "ab" gives the command "Lit_ab", so multi-character input goes out as one
        // request.
        CommandRequest commandRequest = new CommandRequest(deviceHost, MessageFormatter.concat("Lit_", text), 0);
        RequestWrapper request = new RequestWrapper(commandRequest, null);

        TaskCallback callback = new TaskCallback() {
            @Override
            public void onError(RequestTask.TaskResult result) {
                StringDecryptor.decrypt(-20490982374599L);
                StringDecryptor.decrypt(-20516752178375L);
            }

            @Override
            public void onSuccess(RequestType requestType, RequestTask.TaskResult result) {
                StringDecryptor.decrypt(-20452327668935L);
                StringDecryptor.decrypt(-20478097472711L);
            }
        };
        RequestTask task = new RequestTask(request, callback);

        task.execute(new RequestType[]{RequestType.KEYPRESS});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only handles results of the voice request. Only the first entry of the returned list is
        // used, and empty text is not sent.
        if (requestCode == REQUEST_SPEECH && resultCode == Activity.RESULT_OK) {
            final String text = data.getStringArrayListExtra(StringDecryptor.decrypt(-20602651524295L)).get(0);
            if (!TextUtils.isEmpty(text)) {
                sendText(text);
            }
        }
        // The superclass call runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
