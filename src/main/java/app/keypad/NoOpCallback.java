/*
 * Task callback whose success and error handlers do nothing; sendBackspace uses it so backspace
 * requests report no outcome.
 */
package app.keypad;

import app.device.RequestTask;
import app.device.TaskCallback;
import app.util.RequestType;

public class NoOpCallback extends TaskCallback {
    public NoOpCallback(KeypadDialog dialog) {
    }

    @Override
    public void onError(RequestTask.TaskResult taskResult) {
    }

    @Override
    public void onSuccess(RequestType requestType, RequestTask.TaskResult taskResult) {
    }
}
