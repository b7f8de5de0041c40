/*
 * Receives RequestTask outcomes: onError for a caught exception, onSuccess for a non-null value.
 */
package app.device;

import app.util.RequestType;

public abstract class TaskCallback {
    public abstract void onError(RequestTask.TaskResult callResult);
    public abstract void onSuccess(RequestType requestType, RequestTask.TaskResult callResult);
}
