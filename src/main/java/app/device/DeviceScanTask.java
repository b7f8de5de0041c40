/*
 * Collects devices on the local network and returns them as RoMoteDevice objects. When the Wi-Fi
 * state read by reflection maps to HotspotState.ENABLED, devices come from readArpDevices, which
 * parses a text file and fetches each listed address. Otherwise an SSDP multicast search is sent.
 * Saved devices can first be loaded from the local database and used as a serial-number filter.
 * call blocks on database, file and network I/O, and the other tasks in this package invoke it
 * directly.
 */
package app.device;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.wifi.WifiManager;

import com.ixleto.roku.remote.model.RoMoteClientScanResult;
import com.ixleto.roku.remote.model.RoMoteDevice;

import common.AppUtils;
import database.DeviceDatabaseHelper;
import http.RequestWrapper;
import model.BaseDeviceModel;
import parser.ResponseParser;
import request.SsdpRequest;

import app.strings.StringDecryptor;
import app.util.HotspotState;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Scans the network for devices. When excludeSaved is set, it drops any device whose serial number
 * matches a saved one.
 */
public class DeviceScanTask implements Callable {

    public Context context;
    public boolean excludeSaved;

    @Override
    public List<RoMoteDevice> call() {

        List<RoMoteDevice> savedRokuDevices = new ArrayList<>();
        // If excludeSaved is false, the saved list stays empty and every scanned device is
        // returned.
        if (this.excludeSaved) {
            ArrayList savedDevices = new ArrayList<>();
            SQLiteOpenHelper helper = new DeviceDatabaseHelper(this.context);
            SQLiteDatabase database = helper.getWritableDatabase();
            // Queries all rows and columns of one table; each row becomes a device through
            // AppUtils.deviceFromCursor.
            Cursor cursor = database.query(StringDecryptor.decrypt(-44731777793223L), null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                savedDevices.add(AppUtils.deviceFromCursor(cursor));
            }
            cursor.close();
            database.close();
            helper.close();
            savedRokuDevices = savedDevices;
        }

        List<RoMoteDevice>  rokuDevices = new ArrayList<>();

        try {
            List<RoMoteDevice> deviceList = new ArrayList<>();

            WifiManager wifiManager = (WifiManager) this.context.getSystemService(StringDecryptor.decrypt(-48708917509319L));

            HotspotState hotspotState = null;
            try {
                // Looks up a public no-argument method by name on the runtime WifiManager class
                // and invokes it; its int result is the raw state.
                Method method = wifiManager.getClass().getMethod(StringDecryptor.decrypt(-49043924958407L));
                int state = (Integer) method.invoke(wifiManager);

                // Values of 10 or more are shifted down by 10 before indexing, so 13 and 3 both
                // select enum constant index 3.
                if (state >= 10) {
                    state = state - 10;
                }

                // An index outside the enum's constants throws, and, like a missing method, it
                // lands in the catch that sets FAILED.
                hotspotState = HotspotState.class.getEnumConstants()[state];
            } catch (Exception e) {
                StringDecryptor.decrypt(-49108349467847L);
                hotspotState = HotspotState.FAILED;
            }

            if (hotspotState == HotspotState.ENABLED) {

                deviceList.addAll(readArpDevices());

            } else {
                // Targets the well-known SSDP multicast group and port.
                SsdpRequest request = new SsdpRequest("http://239.255.255.250:1900", 0);
                // The parsed result is cast to a list of BaseDeviceModel. An IOException from send
                // skips the filter and leaves the returned list empty.
                for (BaseDeviceModel device : (List<BaseDeviceModel>) new RequestWrapper(request, new ResponseParser(1)).send().result) {
                    deviceList.add(RoMoteDevice.Companion.fromDevice(device));
                }
            }

            // Each scanned device is kept unless a saved device has an equal serial number;
            // repeated devices within one scan all pass.
            for (RoMoteDevice device: deviceList) {

                boolean alreadyExists = false;
                // This is a linear search: with 3 saved and 10 scanned devices, up to 30 serial
                // comparisons are made.
                for (int i = 0; i < savedRokuDevices.size(); i++) {
                    RoMoteDevice savedDevice = savedRokuDevices.get(i);
                    if (savedDevice.getSerialNumber().equals(device.getSerialNumber())) {
                        alreadyExists = true;
                        break;
                    }
                }

                if (!alreadyExists) {
                    rokuDevices.add(device);
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return rokuDevices;
    }

    public DeviceScanTask(Context context, boolean excludeSaved) {
        this.context = context;
        this.excludeSaved = excludeSaved;
    }

    /**
     * Checks the Wi-Fi state again on its own, so it returns an empty list when called while the
     * state is not ENABLED.
     */
    public final ArrayList<RoMoteDevice> readArpDevices() {

        ArrayList<RoMoteDevice> rokuDevices = new ArrayList<RoMoteDevice>();

        WifiManager wifiManager = (WifiManager) this.context.getSystemService(StringDecryptor.decrypt(-48708917509319L));

        HotspotState hotspotState = null;
        try {
            Method method = wifiManager.getClass().getMethod(StringDecryptor.decrypt(-49043924958407L));
            int state = (Integer) method.invoke(wifiManager);

            if (state >= 10) {
                state = state - 10;
            }

            hotspotState = HotspotState.class.getEnumConstants()[state];
        } catch (Exception e) {
            StringDecryptor.decrypt(-49108349467847L);
            hotspotState = HotspotState.FAILED;
        }

        if (hotspotState == HotspotState.ENABLED) {

            List<RoMoteClientScanResult> results = new ArrayList<RoMoteClientScanResult>();

            BufferedReader br = null;
            try {
                String line;
                // The file path, the field separator and the address pattern all come from
                // decrypted strings.
                br = new BufferedReader(new FileReader(StringDecryptor.decrypt(-49318802865351L)));
                while ((line = br.readLine()) != null) {
                    String[] parts = line.split(StringDecryptor.decrypt(-49378932407495L));
                    // Basic sanity check
                    if (parts != null) {
                        // Only rows with at least four fields whose fourth field matches the
                        // pattern are used. Fields are taken by position: the first is the
                        // address, the fourth the hardware address and the sixth the device name.
                        if (parts.length >= 4 && parts[3].matches(StringDecryptor.decrypt(-49391817309383L))) {
                            String ip = parts[0];
                            String mac = parts[3];
                            String device = parts[5];
                            InetAddress inetAddress = InetAddress.getByName(ip);
                            // Blocks up to 3000 ms per row. The reachability flag is stored in the
                            // result but does not decide whether the address is fetched below.
                            boolean reachable = inetAddress.isReachable(3000);
                            RoMoteClientScanResult clientScanResult = new RoMoteClientScanResult(ip, mac, device, reachable);
                            results.add(clientScanResult);
                        }
                    }
                }
            } catch (Exception ex) {
                // The rows read before the failure are kept.
            } finally {
                if (null != br) {
                    try {
                        br.close();
                    } catch (IOException e) {
                    }
                }
            }

            StringDecryptor.decrypt(-16226079849671L);
            StringDecryptor.decrypt(-16350633901255L);
            StringDecryptor.decrypt(-16380698672327L);

            for(RoMoteClientScanResult result : results) {

                StringDecryptor.decrypt(-16466598018247L);
                StringDecryptor.decrypt(-16505252723911L);
                StringDecryptor.decrypt(-16565382266055L);

                // An IOException skips only this address, and the loop continues with the rest.
                try {

                    // The device description is fetched from a URL built around the address. The
                    // host is then set to a second URL built the same way, so the returned device
                    // points at the address read from the file.
                    RoMoteDevice device = RoMoteDevice.Companion.fromDevice(AppUtils.fetchDevice(StringDecryptor.decrypt(-16629806775495L) + result.getIpAddr() + StringDecryptor.decrypt(-16664166513863L)));
                    device.setHost(StringDecryptor.decrypt(-16689936317639L) + result.getIpAddr() + StringDecryptor.decrypt(-16724296056007L));

                    rokuDevices.add(device);
                } catch (IOException ex) {

                    StringDecryptor.decrypt(-16750065859783L);
                }
            }

        }

        return rokuDevices;
    }

}
