/*
 * List fragment that shows a device's details as label and value rows. It first fills the adapter
 * from the stored device found by the id in its arguments, then hides the list. It then queries
 * device info at an address taken from the arguments or from the server URI. When the query
 * succeeds, its rows replace the stored ones, and on success or error the list is shown again. The
 * arguments bundle must be set, and buildEntries needs a non-null device.
 */
package app.remote.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import common.AppUtils;
import app.device.RequestTask;
import app.device.TaskCallback;
import app.init.AdsInitializer;
import http.RequestWrapper;
import parser.ResponseParser;
import app.request.QueryRequest;
import app.roku.adapter.RoMoteEntryAdapter;
import app.strings.StringDecryptor;
import app.util.RequestType;
import app.util.ServerUtil;

import com.ixleto.remote.roku.R;
import com.ixleto.roku.remote.model.RoMoteDevice;
import com.ixleto.roku.remote.model.RoMoteEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Application fragment listing the details reported by a Roku device.
 */
public class ChannelListFragment
        extends ListFragment {

    /**
     * Set in onActivityCreated. A successful loadDeviceInfo replaces its rows.
     */
    public RoMoteEntryAdapter adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AdsInitializer.initialize();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // text shown while the list is empty
        String emptyText = getString(R.string.en);
        // Shown by ListFragment while the adapter has no rows, for example when the device id
        // matches no stored device and the query fails.
        setEmptyText(emptyText);

        // collect parameters from arguments
        final Bundle arguments = getArguments();
        // getArguments is used without a null check, so the fragment must be created with an
        // arguments bundle.
        final String deviceId = arguments.getString(StringDecryptor.decrypt(-22239034064071L));
        final String serverIP = arguments.getString(StringDecryptor.decrypt(-22299163606215L));

        // A null result gives an empty list, so the screen shows the empty text until the query
        // returns.
        final RoMoteDevice device = AppUtils.findDevice(getActivity(), deviceId);
        final List<RoMoteEntry> deviceDetails;

        if(device != null) {
            deviceDetails = buildEntries(device);
        } else {
            deviceDetails = new ArrayList<>();
        }

        adapter = new RoMoteEntryAdapter(getActivity(), deviceDetails);
        setListAdapter(adapter);

        // Hidden here and revealed only by loadDeviceInfo's callback, on success or on error.
        setListShown(false);
        final String ipAddress;
        // A null address in the arguments selects the server URI host, and any other value is used
        // as given.
        if (serverIP == null) {
            // extract the server host IP address
            final FragmentActivity activity = getActivity();
            String ip;
            try {
                // Any exception, including a null URI from getServerUri, falls back to a fixed
                // default address.
                ip = ServerUtil.getServerUri(activity).getHost();
            } catch (final Exception e) {
                ip = StringDecryptor.decrypt(-41287214021831L);
            }
            ipAddress = ip;
        } else {
            ipAddress = serverIP;
        }

        // load data for adapter
        loadDeviceInfo(ipAddress);
    }

    /**
     * Queries device info at ipAddress in a RequestTask. The list is shown again on success and on
     * error, unless its view is gone by then.
     */
    public final void loadDeviceInfo(final String ipAddress) {

        final QueryRequest infoRequest = new QueryRequest(ipAddress, 2);
        // Results arrive on the anonymous callback below; execute receives DEVICE_INFO as the
        // single request type.
        new RequestTask(new RequestWrapper(infoRequest, new ResponseParser(2)), new TaskCallback() {
            /**
             * {@inheritDoc}
             * @param type    request type
             * @param output  result data
             */
            @Override
            public void onSuccess(final RequestType type, final RequestTask.TaskResult output) {

                // The parsed value is cast to RoMoteDevice; a null value would make buildEntries
                // throw.
                final RoMoteDevice device = (RoMoteDevice) output.value;
                final List<RoMoteEntry> deviceDetails = buildEntries(device);
                // The query's rows replace those of the stored device.
                adapter.clear();
                adapter.addAll(deviceDetails);
                // The adapter created in onActivityCreated is refilled in place, so setListAdapter
                // is not called again.
                adapter.notifyDataSetChanged();

                // getView is null once the view is destroyed; calling setListShown then would
                // throw, so it is skipped.
                if (getView() != null) setListShown(true);
            }

            @Override
            public void onError(final RequestTask.TaskResult output) {

                // On failure the rows of the stored device, or none, stay as they were, and only
                // the list is revealed.
                if (getView() != null) setListShown(true);
            }

        }).execute(new RequestType[]{RequestType.DEVICE_INFO});
    }

    /**
     * Builds thirty rows, one per device property in a fixed display order. Labels come from
     * decoded strings and values straight from the getters, so a null getter result is passed into
     * its row unchanged.
     */
    public final List<RoMoteEntry> buildEntries(final RoMoteDevice device) {

        final ArrayList<RoMoteEntry> deviceDetails = new ArrayList<>();
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22320638442695L), device.getUdn()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22337818311879L), device.getSerialNumber()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22397947854023L), device.getDeviceId()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22440897526983L), device.getVendorName()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22492437134535L), device.getModelNumber()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22548271709383L), device.getModelName()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22595516349639L), device.getWifiMac()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22634171055303L), device.getEthernetMac()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22690005630151L), device.getNetworkType()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22745840204999L), device.getUserDeviceName()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22818854649031L), device.getSoftwareVersion()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22891869093063L), device.getSoftwareBuild()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-22956293602503L), device.getSecureDevice()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23016423144647L), device.getLanguage()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23055077850311L), device.getCountry()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23089437588679L), device.getLocale()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23119502359751L), device.getTimeZone()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23162452032711L), device.getTimeZoneOffset()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23235466476743L), device.getPowerMode()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23282711116999L), device.getSupportsSuspend()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23355725561031L), device.getSupportsFindRemote()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23445919874247L), device.getSupportsAudioGuide()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23536114187463L), device.getDeveloperEnabled()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23613423598791L), device.getKeyedDeveloperId()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23695027977415L), device.getSearchEnabled()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23759452486855L), device.getVoiceSearchEnabled()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23849646800071L), device.getNotificationsEnabled()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-23944136080583L), device.getNotificationsFirstUse()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-24047215295687L), device.getSupportsPrivateListening()));
        deviceDetails.add(new RoMoteEntry(StringDecryptor.decrypt(-24163179412679L), device.getHeadphonesConnected()));

        // A new list is built on each call, so the adapter never shares it with another caller.
        return deviceDetails;
    }
}
