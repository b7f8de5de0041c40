/*
 * Shows the devices found on the network and the currently selected device, and lets the user
 * rescan, forget the current device or open its details screen. initData builds the popup menu,
 * the adapter over the shared devices list and the RecyclerView, then starts the first scan;
 * initViews wires the menu, the selector and the refresh button. refreshDevices starts a device
 * scan and a connect task on the IO scheduler, with results delivered on the main thread, and both
 * are tracked in scanSubscriptions until onDestroy clears them. The refresh button posts a
 * RefreshEvent that onMessageEvent receives while the fragment is registered between onStart and
 * onStop; it empties the list and scans again.
 */
package com.ixleto.roku.remote.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.model.RoMoteDevice;
import com.ixleto.roku.remote.model.RokuRealmChannel;
import com.ixleto.roku.remote.ui.activity.DeviceInfoActivity;

import app.device.ConnectAndNotifyTask;
import app.device.DeviceScanTask;
import app.remote.fragment.BaseRemoteFragment;
import app.remote.fragment.DeviceErrorListener;
import app.remote.fragment.DeviceLoadListener;
import app.roku.adapter.DeviceAdapter;
import app.schedulers.android.Schedulers;
import app.strings.StringDecryptor;
import app.util.DeviceUtil;

import binding.FragmentDeviceBinding;

import org.greenrobot.eventbus.EventBus;

import database.DeviceDatabaseHelper;

import model.BaseDeviceModel;

import events.RefreshEvent;

import app.defaults.RxDefaults;

import common.AppUtils;

import io.realm.Realm;

import app.observable.CallableObservable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.disposables.ResourceHolder;

import app.schedulers.BackgroundSchedulers;

import java.util.ArrayList;

public class DeviceFragment extends BaseRemoteFragment {


    /**
     * Created in initData over the devices list, so clearing devices and calling
     * notifyDataSetChanged empties the view.
     */
    public DeviceAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must be mutated in place rather than
     * replaced.
     */
    public ArrayList<RoMoteDevice> devices = new ArrayList<>();
    /**
     * Created in initData; initViews attaches its click listener, so it must already exist when
     * initViews runs.
     */
    public PopupMenu popupMenu;
    /**
     * Holds the subscriptions of both scan tasks started in refreshDevices, so onDestroy can
     * release any still running.
     */
    public final ResourceHolder scanSubscriptions = new ResourceHolder(0);
    public FragmentDeviceBinding binding;

    /**
     * The show flag only controls the loading overlay. Without a network it shows the dialog,
     * hides the overlay and starts no tasks.
     */
    public final void refreshDevices(boolean show) {
        if (isNetworkUnavailable()) {
            showNetworkDialog();
            showLoading(false);
        } else {
            showLoading(show);
            binding.refreshButton.setEnabled(false);
            // Both kept in scanSubscriptions so onDestroy can release a scan still in flight. Work
            // runs on IO and results come back on the main thread.
            scanSubscriptions.add(new CallableObservable<>(new DeviceScanTask(getContext(), false))
                    .subscribeOn(BackgroundSchedulers.IO)
                    .observeOn(Schedulers.getMainThread())
                    .subscribe(
                            new DeviceLoadListener(this),
                            new DeviceErrorListener(this),
                            RxDefaults.EMPTY_ACTION,
                            RxDefaults.EMPTY_CONSUMER
                    ));
            // Runs alongside the scan. Its result is ignored and its errors go to the default
            // error handler, not to DeviceErrorListener.
            scanSubscriptions.add(new CallableObservable<>(new ConnectAndNotifyTask(getContext()))
                    .subscribeOn(BackgroundSchedulers.IO)
                    .observeOn(Schedulers.getMainThread())
                    .subscribe(
                            RxDefaults.EMPTY_CONSUMER,
                            RxDefaults.ON_ERROR,
                            RxDefaults.EMPTY_ACTION,
                            RxDefaults.EMPTY_CONSUMER
                    ));
        }
        // Runs in both branches, so the header reflects the stored current device even when no
        // scan starts.
        updateDeviceInfo();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root view.
        binding = FragmentDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();

        // Registers for RefreshEvent; onStop unregisters, so events are delivered only while the
        // fragment is started.
        EventBus.getDefault().register(this);
        // The inherited settingsOpened flag is reset before rescanning, so returning from settings
        // triggers exactly one scan.
        if (settingsOpened) {
            settingsOpened = false;
            refreshDevices(true);

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {


        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                // Forgets the current device: it writes a preference value, deletes the device's
                // database row by serial number and refreshes the header. If the device lookup
                // throws, the rest of the try is skipped silently.
                if (id == R.id.ax) {
                    try {
                        BaseDeviceModel deviceModel = DeviceUtil.getCurrentDevice(getContext());

                        Context context = getContext();
                        String preferenceValue = StringDecryptor.decrypt(-21809537334471L);
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        editor.putString(StringDecryptor.decrypt(-47630880718023L), preferenceValue);
                        // commit writes synchronously, so the preference is stored before the
                        // database row is removed.
                        editor.commit();
                        String serialNumber = deviceModel.getSerialNumber();
                        DeviceDatabaseHelper dbHelper = new DeviceDatabaseHelper(getContext());
                        SQLiteDatabase db = dbHelper.getWritableDatabase();

                        String table = StringDecryptor.decrypt(-41940049050823L);
                        String whereClause = StringDecryptor.decrypt(-41974408789191L);
                        String[] whereArgs = {serialNumber};

                        // Deletes the rows whose where clause matches the current device's serial
                        // number, passed as a bound argument.
                        db.delete(table, whereClause, whereArgs);

                        db.close();
                        dbHelper.close();
                        updateDeviceInfo();
                    } catch (Exception ignored) {
                    }

                    // remove all stored channels
                    Realm defaultRealm = Realm.getDefaultInstance();
                    // This runs outside the try, so stored channels are removed even when the
                    // device lookup above failed.
                    defaultRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            realm.delete(RokuRealmChannel.class);
                        }


                    });
                    // Releases the Realm instance obtained with getDefaultInstance above.
                    defaultRealm.close();

                    notifyActivity();

                }else if (id == R.id.b0) {
                    // Opens DeviceInfoActivity with the current device's serial number and host as
                    // extras; if there is no current device the exception is swallowed and nothing
                    // opens.
                    try {
                        BaseDeviceModel deviceModel = DeviceUtil.getCurrentDevice(getContext());


                        Intent intent = new Intent(getContext(), DeviceInfoActivity.class);
                        intent.putExtra(StringDecryptor.decrypt(-22239034064071L),deviceModel.getSerialNumber());
                        intent.putExtra(StringDecryptor.decrypt(-22299163606215L),deviceModel.getHost());
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
                return false;
            }
        });
        binding.deviceSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu opens only when the header is not showing the R.string.el placeholder
                // that updateDeviceInfo sets when no device can be loaded.
                if (!getString(R.string.el).contentEquals(binding.deviceNameText.getText())) {
                    AppUtils.vibrate(getContext());
                    popupMenu.show();
                }
            }
        });

        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.vibrate(getContext());

                // The refresh itself happens in onMessageEvent on the main thread, which receives
                // the event only while this fragment is registered.
                EventBus.getDefault().post(new RefreshEvent());
                notifyActivity();
            }
        });

    }

    @Override
    public void initData() {
        // Anchored to the device selector, so the menu pops up next to the header the user tapped.
        popupMenu = new PopupMenu(this.getContext(), binding.deviceSelector);
        popupMenu.getMenuInflater().inflate(R.menu.a, popupMenu.getMenu());
        adapter = new DeviceAdapter(devices, this.getContext(), new DeviceFragmentCallbacks(this));
        binding.deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.deviceList.setAdapter(adapter);


        // Starts the first scan with the loading overlay visible.
        refreshDevices(true);
    }


    /**
     * loadingText is INVISIBLE in both branches; only loadingLayout switches between VISIBLE and
     * GONE.
     */
    public void showLoading(boolean loading) {
        if (loading) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.loadingText.setVisibility(View.INVISIBLE);
        } else {
            binding.loadingText.setVisibility(View.INVISIBLE);
            binding.loadingLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Fills the header from DeviceUtil.getCurrentDevice. Any exception, including having no
     * current device, falls back to the placeholder name and hides the serial row.
     */
    public void updateDeviceInfo() {
        try {

            BaseDeviceModel deviceModel = DeviceUtil.getCurrentDevice(getContext());

            // The format string combines the user's device name and the model name into one header
            // line.
            binding.deviceNameText.setText(String.format(StringDecryptor.decrypt(-21895436680391L), deviceModel.getUserDeviceName(), deviceModel.getModelName()));
            binding.serialText.setText(deviceModel.getSerialNumber());
            binding.serialText.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {

            binding.deviceNameText.setText(getString(R.string.el));
            binding.serialText.setText(StringDecryptor.decrypt(-21929796418759L));
            binding.serialText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels scan subscriptions still pending when the fragment is destroyed, so their
        // listeners are not called afterwards.
        scanSubscriptions.clear();
    }

    /**
     * Clears the old results before rescanning so stale devices do not stay visible during the new
     * scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        devices.clear();
        adapter.notifyDataSetChanged();
        refreshDevices(true);
    }

}
