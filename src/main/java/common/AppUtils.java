/*
 * Static helpers with no state of their own. setCurrentDevice and findDevice each open a
 * DeviceDatabaseHelper, work on the table given by the same decrypted name, and close the database
 * and the helper before returning. findDevice hands its row to deviceFromCursor, which reads every
 * column through column. getHost and getChannelIcon build addresses from DeviceUtil's current
 * device, and the vibrate methods give tap feedback.
 */
package common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;

import com.ixleto.roku.remote.model.RoMoteDevice;

import app.request.QueryRequest;
import app.strings.StringDecryptor;
import app.util.DeviceUtil;
import database.DeviceDatabaseHelper;
import http.RequestWrapper;
import parser.ResponseParser;

import java.io.IOException;
import java.util.Collection;

/**
 * Helpers shared by the screens: the current device, the saved devices and key feedback.
 */
public class AppUtils {

    /**
     * Stores the address that a rescan found for the device under its serial number and makes it
     * the current device.
     */
    public static void setCurrentDevice(Context context, RoMoteDevice device) {
        DeviceDatabaseHelper helper = new DeviceDatabaseHelper(context);
        SQLiteDatabase database = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // This is the same column name that deviceFromCursor reads host from, so a later
        // findDevice returns the new address.
        values.put(StringDecryptor.decrypt(-42163387350215L), device.getHost());
        // Only host is in values, so the other stored fields stay as they are. When no row matches
        // the serial number the update changes nothing, yet the serial number below still becomes
        // current.
        database.update(StringDecryptor.decrypt(-42051718200519L), values,
                StringDecryptor.decrypt(-42086077938887L), new String[]{device.getSerialNumber()});
        database.close();
        helper.close();
        // commit writes the preference synchronously, so the new current serial number is stored
        // by the time this method returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(StringDecryptor.decrypt(-47630880718023L), device.getSerialNumber())
                .commit();
    }

    /**
     * Reads the device info of the device whose address is url.
     */
    public static RoMoteDevice fetchDevice(String url) throws IOException {
        // send runs the query and parses the UTF-8 body. The cast needs the parser to have
        // produced a RoMoteDevice, and an IOException from the request passes to the caller.
        return (RoMoteDevice) new RequestWrapper(new QueryRequest(url, 2), new ResponseParser(2))
                .send().result;
    }

    /**
     * The saved device with this serial number, or null.
     */
    public static RoMoteDevice findDevice(Context context, String serialNumber) {
        DeviceDatabaseHelper helper = new DeviceDatabaseHelper(context);
        SQLiteDatabase database = helper.getReadableDatabase();
        // A null projection returns every column, which deviceFromCursor needs to find each name.
        Cursor cursor = database.query(StringDecryptor.decrypt(-42051718200519L), null,
                StringDecryptor.decrypt(-42086077938887L), new String[]{serialNumber},
                null, null, null);
        // A fresh cursor sits before the first row, so moveToNext reads the first match. Further
        // matches are ignored, and no match gives null.
        RoMoteDevice device = cursor.moveToNext() ? deviceFromCursor(cursor) : null;
        // The device's fields are already filled with Strings read from the row, so the device
        // stays usable after the cursor closes.
        cursor.close();
        database.close();
        helper.close();
        return device;
    }

    /**
     * The saved device in the cursor's current row.
     */
    public static RoMoteDevice deviceFromCursor(Cursor cursor) {
        // Expects the cursor to be positioned on a row already. Each column is read as text into
        // the String field of the same meaning, from host through customUserDeviceName.
        RoMoteDevice device = new RoMoteDevice();
        device.host = column(cursor, StringDecryptor.decrypt(-42163387350215L));
        device.udn = column(cursor, StringDecryptor.decrypt(-42184862186695L));
        device.serialNumber = column(cursor, StringDecryptor.decrypt(-42202042055879L));
        device.deviceId = column(cursor, StringDecryptor.decrypt(-42262171598023L));
        device.vendorName = column(cursor, StringDecryptor.decrypt(-42305121270983L));
        device.modelNumber = column(cursor, StringDecryptor.decrypt(-42356660878535L));
        device.modelName = column(cursor, StringDecryptor.decrypt(-42412495453383L));
        device.wifiMac = column(cursor, StringDecryptor.decrypt(-42459740093639L));
        device.ethernetMac = column(cursor, StringDecryptor.decrypt(-42498394799303L));
        device.networkType = column(cursor, StringDecryptor.decrypt(-42554229374151L));
        device.userDeviceName = column(cursor, StringDecryptor.decrypt(-42610063948999L));
        device.softwareVersion = column(cursor, StringDecryptor.decrypt(-42683078393031L));
        device.softwareBuild = column(cursor, StringDecryptor.decrypt(-42756092837063L));
        device.secureDevice = column(cursor, StringDecryptor.decrypt(-42820517346503L));
        device.language = column(cursor, StringDecryptor.decrypt(-42880646888647L));
        device.country = column(cursor, StringDecryptor.decrypt(-42919301594311L));
        device.locale = column(cursor, StringDecryptor.decrypt(-42953661332679L));
        device.timeZone = column(cursor, StringDecryptor.decrypt(-42983726103751L));
        device.timeZoneOffset = column(cursor, StringDecryptor.decrypt(-43026675776711L));
        device.powerMode = column(cursor, StringDecryptor.decrypt(-43099690220743L));
        device.supportsSuspend = column(cursor, StringDecryptor.decrypt(-43146934860999L));
        device.supportsFindRemote = column(cursor, StringDecryptor.decrypt(-43219949305031L));
        device.supportsAudioGuide = column(cursor, StringDecryptor.decrypt(-43310143618247L));
        device.developerEnabled = column(cursor, StringDecryptor.decrypt(-43400337931463L));
        device.keyedDeveloperId = column(cursor, StringDecryptor.decrypt(-43477647342791L));
        device.searchEnabled = column(cursor, StringDecryptor.decrypt(-43559251721415L));
        device.voiceSearchEnabled = column(cursor, StringDecryptor.decrypt(-43623676230855L));
        device.notificationsEnabled = column(cursor, StringDecryptor.decrypt(-43713870544071L));
        device.notificationsFirstUse = column(cursor, StringDecryptor.decrypt(-43808359824583L));
        device.supportsPrivateListening = column(cursor, StringDecryptor.decrypt(-43911439039687L));
        device.headphonesConnected = column(cursor, StringDecryptor.decrypt(-44027403156679L));
        device.isTv = column(cursor, StringDecryptor.decrypt(-44117597469895L));
        device.isStick = column(cursor, StringDecryptor.decrypt(-44143367273671L));
        device.customUserDeviceName = column(cursor, StringDecryptor.decrypt(-44182021979335L));
        return device;
    }

    static String column(Cursor cursor, String name) {
        // getColumnIndex returns -1 for a name not in the cursor and getString then fails, so
        // every name read above must be a column of the query.
        return cursor.getString(cursor.getColumnIndex(name));
    }

    /**
     * The address of the current device, or null when there is none; a request to it then fails
     * with a MalformedURLException.
     */
    public static String getHost(Context context) {
        // Any exception from the lookup, including a NullPointerException if getCurrentDevice
        // returns null, becomes a null host.
        try {
            return DeviceUtil.getCurrentDevice(context).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The address of the channel's icon on the current device.
     */
    public static String getChannelIcon(Context context, String id) {
        // The host must end in a slash, since the path is appended directly: host H/ and id 12
        // give H/query/icon/12.
        return getHost(context) + "query/icon/" + id;
    }

    public static boolean isEmpty(Collection<?> list) {
        // null counts as empty, so callers need no separate null check.
        return list == null || list.isEmpty();
    }

    /**
     * A fixed 50 ms vibration; Vibrator.vibrate requires the VIBRATE permission.
     */
    public static void vibrate(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
    }

    public static void vibrate(View view, long milliseconds) {
        // The Vibrator comes from the view's context, and the length is given by the caller
        // instead of the fixed 50 ms.
        Vibrator vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * Feedback for a tap, given before the tap's action: a short vibration. The three names
     * below are the same feedback.
     */
    public static void notifyKeyPress(Context context) {
        vibrate(context);
    }

    public static void registerClick(Context context) {
        vibrate(context);
    }

    public static void handleClick(Context context) {
        vibrate(context);
    }
}
