/*
 * Rescans the network with saved devices included and looks for the scanned device whose serial
 * number equals the stored current device's. When it finds one, it stores that fresh entry as
 * current and sends a broadcast. The result is always Boolean.FALSE.
 */
package app.device;

import android.content.Context;
import android.content.Intent;

import com.ixleto.roku.remote.model.RoMoteDevice;

import common.AppUtils;
import model.BaseDeviceModel;

import app.strings.StringDecryptor;
import app.util.DeviceUtil;

import java.util.List;
import java.util.concurrent.Callable;

public class ConnectAndNotifyTask implements Callable {
    static {
        StringDecryptor.decrypt(-17355656248519L);
    }

    public Context context;

    public ConnectAndNotifyTask(Context context) {
        this.context = context;
    }

    @Override
    public Object call() {
        List<RoMoteDevice> deviceList = new DeviceScanTask(context, false).call();
        try {

            // Any exception while looking up or matching is caught below, and the task ends
            // without a broadcast.
            BaseDeviceModel current = DeviceUtil.getCurrentDevice(context);
            for (RoMoteDevice device : deviceList) {
                // Only the first match is used, so at most one broadcast goes out.
                if (device.getSerialNumber().equals(current.getSerialNumber())) {
                    AppUtils.setCurrentDevice(this.context, device);
                    this.context.sendBroadcast(new Intent(StringDecryptor.decrypt(-17016353832135L)));
                    break;
                }
            }

        } catch (Exception e) {
            StringDecryptor.decrypt(-17179562589383L);
            StringDecryptor.decrypt(-17282641804487L);
        }

        return Boolean.FALSE;
    }
}
