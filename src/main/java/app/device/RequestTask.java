/*
 * Runs one request on an AsyncTask worker thread and hands the outcome to a TaskCallback on the
 * main thread. doInBackground shapes the result by the first RequestType passed to execute and
 * wraps it, or any exception, in a TaskResult. onPostExecute then picks onError or onSuccess.
 */
package app.device;

import android.os.AsyncTask;

import com.ixleto.roku.remote.model.RoMoteDevice;

import app.util.RequestType;
import http.RequestWrapper;
import model.BaseDeviceModel;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class RequestTask extends AsyncTask {
    public RequestWrapper request;
    public TaskCallback callback;

    public static class TaskResult {
        public Exception exception;
        public Object value;

        public TaskResult(Exception exception) {
            this.exception = exception;
        }

        public TaskResult(Object value) {
            this.value = value;
        }
    }

    public RequestTask(RequestWrapper request, TaskCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // The varargs array must be a RequestType[], or the cast throws.
        RequestType[] requestTypes = ((RequestType[])objects);

        // Cancellation or a missing type yields null, and a null result reaches no callback.
        if (isCancelled() || (requestTypes == null || requestTypes.length <= 0))
            return null;

        TaskResult callResult = null;
        RequestType requestType = requestTypes[0];
        // For a type outside the three handled ones, the request is still sent but callResult
        // stays null, so a success produces no callback.
        try {
            if (requestType.equals(RequestType.DEVICE_LIST))
                callResult = new TaskResult((List) request.send().result);
            else if (requestType.equals(RequestType.DEVICE_INFO)) {
                callResult = new TaskResult(RoMoteDevice.Companion.fromDevice((BaseDeviceModel)request.send().result));
            } else if (requestType.equals(RequestType.BYTES))
                callResult = new TaskResult(((ByteArrayOutputStream)request.send().result).toByteArray() );
            else
                request.send();
        } catch (Exception e) {
            e.printStackTrace();
            callResult = new TaskResult(e);
        }

        return callResult;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onPostExecute(Object result) {

        TaskResult callResult = (TaskResult)result;
        if (callResult != null) {
            if (callback != null) {
                if (callResult.exception != null) {
                    callback.onError(callResult);
                } else if (callResult.value != null){
                    // The request type is passed as null. A result with neither value nor
                    // exception reaches no callback.
                    callback.onSuccess(null, callResult);
                }
            }
        }
    }

    @Override
    public void onCancelled(Object result) {

    }
}
