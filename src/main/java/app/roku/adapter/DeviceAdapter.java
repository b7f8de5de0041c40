/*
 * Lists RoMoteDevice entries, showing each device's name, model and serial number. Each holder
 * binds its child views by id and throws if one is missing. A row tap stores the device in a
 * SQLite table if its serial number is new, records it as the selected device in the default
 * shared preferences, clears a flag, broadcasts, refreshes the fragment's list, shows a toast,
 * switches the bottom navigation and shows an ad. The view button opens DeviceInfoActivity for
 * that device. Both tap handlers read the device from the fragment's own list at the adapter
 * position, so that list and this adapter's list must keep the same order.
 */
package app.roku.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.model.RoMoteDevice;
import com.ixleto.roku.remote.ui.activity.DeviceInfoActivity;
import com.ixleto.roku.remote.ui.activity.MainActivity;
import com.ixleto.roku.remote.ui.fragment.DeviceFragment;
import com.ixleto.roku.remote.ui.fragment.DeviceFragmentCallbacks;

import app.launcher.AdLauncher;
import app.strings.StringDecryptor;
import databinding.DeviceItemBinding;
import database.DeviceDatabaseHelper;
import common.AppUtils;
import model.BaseDeviceModel;
import app.util.ToastUtil;

import java.util.ArrayList;

public class DeviceAdapter extends RecyclerView.Adapter {
    /**
     * Drives binding and the item count. Click handlers index the fragment's devices list instead,
     * at the same position.
     */
    public ArrayList<RoMoteDevice> devices;
    /**
     * The interface has no methods. Both click handlers cast the callback to
     * DeviceFragmentCallbacks to reach the device fragment.
     */
    public interface DeviceSelectionCallback {}
    public DeviceSelectionCallback callback;
    public Context context;

    public DeviceAdapter(ArrayList<RoMoteDevice> devices, Context context, DeviceSelectionCallback callback) {
        this.devices = devices;
        this.context = context;
        this.callback = callback;
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public DeviceItemBinding binding;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            // Binds the item views, failing if a required child view is missing
            int missingId = R.id.cc;
            ImageButton viewButton = ViewBindings.findChildViewById(itemView, R.id.cc);
            if (viewButton != null) {
                missingId = R.id.ee;
                TextView deviceText = ViewBindings.findChildViewById(itemView, R.id.ee);
                if (deviceText != null) {
                    missingId = com.google.firebase.R.id.icon;
                    ImageView iconView = ViewBindings.findChildViewById(itemView, com.google.firebase.R.id.icon);
                    if (iconView != null) {
                        missingId = R.id.mh;
                        TextView serialText = ViewBindings.findChildViewById(itemView, R.id.mh);
                        if (serialText != null) {
                            // The item root must be a LinearLayout, or this cast throws.
                            LinearLayout rootLayout = (LinearLayout) itemView;
                            binding = new DeviceItemBinding(rootLayout, viewButton, deviceText, iconView, serialText);

                            // Set once per holder, not per bind. This works because the handler
                            // looks the device up by position when the tap happens.
                            rootLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    DeviceViewHolder holder = DeviceViewHolder.this;
                                    DeviceSelectionCallback selectionCallback = holder.getAdapter().callback;
                                    // Read at click time, so the tap resolves against the current
                                    // data order rather than the order at bind time. A row that a
                                    // refresh or removal has left has no position: the tap is dropped.
                                    int adapterPosition = holder.getAdapterPosition();
                                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                                    // The callback must be a DeviceFragmentCallbacks, since the
                                    // fragment supplies the context, the devices list and the
                                    // refresh.
                                    DeviceFragment fragment = ((DeviceFragmentCallbacks) selectionCallback).deviceFragment;
                                    AppUtils.handleClick(fragment.getContext());
                                    // The fragment's list must hold this row's device at the
                                    // adapter position.
                                    RoMoteDevice device = fragment.devices.get(adapterPosition);

                                    // Store the device unless its serial number is already saved
                                    Context fragmentContext = fragment.getContext();
                                    String serialNumber = device.getSerialNumber();
                                    // The query and the insert each open their own helper and
                                    // database, and both are closed before the click handler moves
                                    // on.
                                    SQLiteOpenHelper helper = new DeviceDatabaseHelper(fragmentContext);
                                    SQLiteDatabase database = helper.getWritableDatabase();
                                    // The serial number is passed as a selection argument rather
                                    // than joined into the query text.
                                    Cursor cursor = database.query(StringDecryptor.decrypt(-42051718200519L), null,
                                            StringDecryptor.decrypt(-42086077938887L), new String[]{serialNumber}, null, null, null);
                                    // The device counts as stored if the query returns at least
                                    // one row. The cursor is closed before the database, and the
                                    // database before its helper.
                                    boolean exists = cursor.moveToNext();
                                    cursor.close();
                                    database.close();
                                    helper.close();
                                    // When the serial number is already stored, the existing row
                                    // is left as it is and none of its other fields are updated
                                    // from the current device.
                                    if (!exists) {
                                        SQLiteOpenHelper insertHelper = new DeviceDatabaseHelper(fragmentContext);
                                        SQLiteDatabase insertDatabase = insertHelper.getWritableDatabase();
                                        // Builds one column value for each device getter, so the
                                        // stored row mirrors the device's reported fields.
                                        ContentValues values = new ContentValues();
                                        values.put(StringDecryptor.decrypt(-42163387350215L), device.getHost());
                                        values.put(StringDecryptor.decrypt(-42184862186695L), device.getUdn());
                                        values.put(StringDecryptor.decrypt(-42202042055879L), device.getSerialNumber());
                                        values.put(StringDecryptor.decrypt(-42262171598023L), device.getDeviceId());
                                        values.put(StringDecryptor.decrypt(-42305121270983L), device.getVendorName());
                                        values.put(StringDecryptor.decrypt(-42356660878535L), device.getModelNumber());
                                        values.put(StringDecryptor.decrypt(-42412495453383L), device.getModelName());
                                        values.put(StringDecryptor.decrypt(-42459740093639L), device.getWifiMac());
                                        values.put(StringDecryptor.decrypt(-42498394799303L), device.getEthernetMac());
                                        values.put(StringDecryptor.decrypt(-42554229374151L), device.getNetworkType());
                                        values.put(StringDecryptor.decrypt(-42610063948999L), device.getUserDeviceName());
                                        values.put(StringDecryptor.decrypt(-42683078393031L), device.getSoftwareVersion());
                                        values.put(StringDecryptor.decrypt(-42756092837063L), device.getSoftwareBuild());
                                        values.put(StringDecryptor.decrypt(-42820517346503L), device.getSecureDevice());
                                        values.put(StringDecryptor.decrypt(-42880646888647L), device.getLanguage());
                                        values.put(StringDecryptor.decrypt(-42919301594311L), device.getCountry());
                                        values.put(StringDecryptor.decrypt(-42953661332679L), device.getLocale());
                                        values.put(StringDecryptor.decrypt(-42983726103751L), device.getTimeZone());
                                        values.put(StringDecryptor.decrypt(-43026675776711L), device.getTimeZoneOffset());
                                        values.put(StringDecryptor.decrypt(-43099690220743L), device.getPowerMode());
                                        values.put(StringDecryptor.decrypt(-43146934860999L), device.getSupportsSuspend());
                                        values.put(StringDecryptor.decrypt(-43219949305031L), device.getSupportsFindRemote());
                                        values.put(StringDecryptor.decrypt(-43310143618247L), device.getSupportsAudioGuide());
                                        values.put(StringDecryptor.decrypt(-43400337931463L), device.getDeveloperEnabled());
                                        values.put(StringDecryptor.decrypt(-43477647342791L), device.getKeyedDeveloperId());
                                        values.put(StringDecryptor.decrypt(-43559251721415L), device.getSearchEnabled());
                                        values.put(StringDecryptor.decrypt(-43623676230855L), device.getVoiceSearchEnabled());
                                        values.put(StringDecryptor.decrypt(-43713870544071L), device.getNotificationsEnabled());
                                        values.put(StringDecryptor.decrypt(-43808359824583L), device.getNotificationsFirstUse());
                                        values.put(StringDecryptor.decrypt(-43911439039687L), device.getSupportsPrivateListening());
                                        values.put(StringDecryptor.decrypt(-44027403156679L), device.getHeadphonesConnected());
                                        values.put(StringDecryptor.decrypt(-44117597469895L), device.getIsTv());
                                        values.put(StringDecryptor.decrypt(-44143367273671L), device.getIsStick());
                                        values.put(StringDecryptor.decrypt(-44182021979335L), device.getCustomUserDeviceName());
                                        insertDatabase.insert(StringDecryptor.decrypt(-44285101194439L), null, values);
                                        insertDatabase.close();
                                        insertHelper.close();
                                    }

                                    Context prefsContext = fragment.getContext();
                                    String selectedSerialNumber = device.getSerialNumber();
                                    // commit() writes synchronously, so the selected serial number
                                    // is saved before the broadcast and refresh below run. The
                                    // flag that follows uses apply(), which writes in the
                                    // background.
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(prefsContext)
                                            .edit();
                                    editor.putString(StringDecryptor.decrypt(-47630880718023L), selectedSerialNumber);
                                    editor.commit();
                                    SharedPreferences.Editor flagEditor = PreferenceManager.getDefaultSharedPreferences(fragment.getContext())
                                            .edit();
                                    flagEditor.putBoolean(StringDecryptor.decrypt(-21934091386055L), false);
                                    flagEditor.apply();
                                    fragment.getContext().sendBroadcast(new Intent(StringDecryptor.decrypt(-21977041059015L)));
                                    // Reloads the fragment's device list after the selection has
                                    // been saved.
                                    fragment.refreshDevices(true);
                                    // The toast text is two resource strings with the serial
                                    // number between them, wrapped by two fixed separators.
                                    ToastUtil.showToastText(fragment.getActivity(),
                                            fragment.getString(R.string.bo) + StringDecryptor.decrypt(-22140249816263L)
                                            + device.getSerialNumber() + StringDecryptor.decrypt(-22148839750855L)
                                            + fragment.getString(R.string.bi), true);
                                    ((MainActivity) fragment.getActivity()).binding.bottomNavigation
                                            .setSelectedItemId(R.id.lb);
                                    AdLauncher.show((MainActivity) fragment.getActivity(), null);
                                }
                            });

                            // Sends the tapped device's serial number and host to
                            // DeviceInfoActivity as intent extras.
                            binding.viewBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    DeviceViewHolder holder = DeviceViewHolder.this;
                                    DeviceSelectionCallback selectionCallback = holder.getAdapter().callback;
                                    int adapterPosition = holder.getAdapterPosition();
                                    // A row with no adapter position drops the tap, the same as
                                    // for the row click.
                                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                                    DeviceFragmentCallbacks callbacks = (DeviceFragmentCallbacks) selectionCallback;
                                    BaseDeviceModel device = callbacks.deviceFragment.devices.get(adapterPosition);
                                    Intent intent = new Intent(callbacks.deviceFragment.getContext(), DeviceInfoActivity.class);
                                    intent.putExtra(StringDecryptor.decrypt(-22239034064071L), device.getSerialNumber());
                                    intent.putExtra(StringDecryptor.decrypt(-22299163606215L), device.getHost());
                                    callbacks.deviceFragment.startActivity(intent);
                                }
                            });
                            return;
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, because a complete binding returns
            // before this line.
            String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        final DeviceAdapter getAdapter() {
            return DeviceAdapter.this;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the layout params resolve. The holder constructor binds the
        // views and sets both click handlers.
        return new DeviceViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.aw, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
        // Binding uses the position argument on this adapter's own list.
        BaseDeviceModel device = devices.get(position);

        // The format gets two arguments: the user-given device name and the model name.
        deviceHolder.binding.deviceText.setText(
                String.format(StringDecryptor.decrypt(-19451600288967L),
                        device.getUserDeviceName(), device.getModelName()));
        // The serial number is placed into a format string taken from resources.
        deviceHolder.binding.tvSerialNo.setText(String.format(holder.itemView.getContext().getString(R.string.fx), device.getSerialNumber()));
    }


    @Override
    public int getItemCount() {
        // The count comes from this adapter's list, not from the fragment's.
        return devices.size();
    }


}
