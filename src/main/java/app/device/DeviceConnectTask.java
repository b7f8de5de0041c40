/*
 * Sends one prepared request on the calling thread and wraps either its result or its IOException
 * in a CallResult. RequestType shapes the result: a list, a device, a byte array taken from a
 * ByteArrayOutputStream, or the raw object. When the host cannot be resolved, it rescans the
 * network and re-points the current device to the scanned one with the same serial number. It then
 * still returns the exception, so the caller can retry against the updated device.
 */
package app.device;

import android.content.Context;

import com.ixleto.roku.remote.model.RoMoteDevice;

import common.AppUtils;
import http.RequestWrapper;
import model.BaseDeviceModel;

import app.strings.StringDecryptor;
import app.util.DeviceUtil;
import app.util.RequestType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Callable;

public class DeviceConnectTask implements Callable {
    static {
        StringDecryptor.decrypt(-16956224289991L);
    }

    public Context context;
    public RequestType type;
    public RequestWrapper request;

    public DeviceConnectTask(Context context, RequestWrapper request, RequestType type) {
        this.context = context;
        this.request = request;
        this.type = type;
    }

    @Override
    public Object call() {

        CallResult callResult = null;
        try {
            if (type.equals(RequestType.DEVICE_LIST))
                callResult = new CallResult((List) request.send().result);
            else if (type.equals(RequestType.DEVICE_INFO))
                callResult = new CallResult((RoMoteDevice) request.send().result);
            else if (type.equals(RequestType.BYTES))
                callResult = new CallResult(((ByteArrayOutputStream)request.send().result).toByteArray() );
            else
                callResult = new CallResult(request.send().result);
        } catch (IOException e) {
            // Only an unresolvable host triggers the rescan; other IOExceptions just become an
            // error result.
            if (e instanceof UnknownHostException) {

                List<RoMoteDevice> deviceList = new DeviceScanTask(context, false).call();
                try {

                    // Any exception while matching is swallowed here, so the original IOException
                    // is returned either way.
                    BaseDeviceModel current = DeviceUtil.getCurrentDevice(context);
                    for (RoMoteDevice device : deviceList) {
                        if (device.getSerialNumber().equals(current.getSerialNumber())) {
                            AppUtils.setCurrentDevice(context, device);
                            break;
                        }
                    }

                } catch (Exception ex) {
                    StringDecryptor.decrypt(-16823080303815L);
                    StringDecryptor.decrypt(-16883209845959L);
                }
            }

            e.printStackTrace();
            callResult = new CallResult(e);
        }

        return callResult;
    }

    /**
     * This is an inner class, so it is created with an enclosing task instance. Each constructor
     * sets one field and leaves the other null.
     */
    public class CallResult {
        public Exception exception;
        public Object value;

        public CallResult(Exception exception) {
            this.exception = exception;
        }

        public CallResult(Object value) {
            this.value = value;
        }
    }
}
