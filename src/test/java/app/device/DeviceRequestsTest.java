package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixleto.roku.remote.model.RoMoteDevice;
import com.ixleto.roku.remote.model.RoMoteEntry;

import app.defaults.RxDefaults;
import app.disposables.ResourceHolder;
import app.keys.RemoteKey;
import app.observable.CallableObservable;
import app.remote.fragment.ChannelListFragment;
import app.request.CommandRequest;
import app.request.QueryRequest;
import app.schedulers.BackgroundSchedulers;
import app.schedulers.android.Schedulers;
import app.util.RequestType;
import common.AppUtils;
import http.RequestWrapper;
import model.ChannelModel;
import parser.ResponseParser;
import request.SsdpRequest;
import standin.RokuDeviceStandIn;
import text.MessageFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The device jobs against the device stand-in. No device can be saved on this machine (the device
 * table is a hidden string), so there is no current device: jobs that take its address start here
 * at the request they build.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRequestsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private RokuDeviceStandIn device;
    private String host;

    @Before
    public void startDevice() throws Exception {
        device = new RokuDeviceStandIn();
        device.start();
        System.setProperty("ssdp.address", device.getSsdpAddress());
        host = "http://127.0.0.1:" + device.getHttpPort() + "/";
    }

    @After
    public void stopDevice() {
        System.clearProperty("ssdp.address");
        device.stop();
    }

    /** Runs a RequestTask as the screens do; returns [success result, error result]. */
    private RequestTask.TaskResult[] run(RequestWrapper.Request request, ResponseParser parser, RequestType type)
            throws Exception {
        final RequestTask.TaskResult[] results = new RequestTask.TaskResult[2];
        RequestTask task = new RequestTask(new RequestWrapper(request, parser), new TaskCallback() {
            @Override
            public void onError(RequestTask.TaskResult result) {
                results[1] = result;
            }

            @Override
            public void onSuccess(RequestType requestType, RequestTask.TaskResult result) {
                results[0] = result;
            }
        });
        task.execute(new RequestType[]{type}).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void discoveryMakesEachAnswerADeviceWithItsDeviceInfo() {
        List<RoMoteDevice> devices = new DeviceScanTask(context, false).call();

        assertEquals(1, devices.size());
        assertEquals(host, devices.get(0).getHost());
        assertEquals("X00000STANDIN1", devices.get(0).getSerialNumber());
        assertEquals("Stand-in Living Room", devices.get(0).getUserDeviceName());
    }

    @Test
    public void rescanWithoutACurrentDeviceStoresAndAnnouncesNothing() {
        // DeviceFragment.refreshDevices: the rescan runs, the current device can't be read here.
        assertEquals(Boolean.FALSE, new ConnectAndNotifyTask(context).call());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void keysTextAndLaunchReachTheDeviceInOrder() throws Exception {
        // BaseRemoteFragment.sendCommand
        for (RemoteKey key : new RemoteKey[]{RemoteKey.HOME, RemoteKey.INPUTHDMI1}) {
            DeviceConnectTask.CallResult result = (DeviceConnectTask.CallResult) new DeviceConnectTask(context,
                    new RequestWrapper(new CommandRequest(host, key.code, 0), null), RequestType.KEYPRESS).call();
            assertNull(result.exception);
        }
        // KeypadDialog.sendBackspace, InteractionFragment's search text, then ChannelFragment.fetchChannels
        run(new CommandRequest(host, "Backspace", 0), null, RequestType.KEYPRESS);
        run(new CommandRequest(host, MessageFormatter.concat("Lit_", "hello world"), 0), null, RequestType.LITERAL);
        run(new CommandRequest(host, "1002", 1), null, RequestType.CHANNELS);

        assertEquals(Arrays.asList("keypress/Home", "keypress/InputHDMI1", "keypress/Backspace",
                "keypress/Lit_hello world", "launch/1002"), device.getReceived());
    }

    @Test
    public void launchOfAMissingChannelIsFileNotFound() throws Exception {
        RequestTask.TaskResult[] results = run(new CommandRequest(host, "9999", 1), null, RequestType.CHANNELS);

        assertTrue(results[1].exception instanceof FileNotFoundException);
        assertEquals(0, device.getReceived().size());
    }

    @Test
    public void withoutACurrentDeviceTheAddressIsMalformed() {
        DeviceConnectTask.CallResult result = (DeviceConnectTask.CallResult) new DeviceConnectTask(context,
                new RequestWrapper(new CommandRequest(AppUtils.getHost(context), RemoteKey.SELECT.code, 0), null),
                RequestType.KEYPRESS).call();

        assertTrue(result.exception instanceof MalformedURLException);
        assertEquals(0, device.getReceived().size());
    }

    @Test
    public void deviceInfoIsReadIntoADevice() throws Exception {
        // ChannelListFragment.loadChannels
        RequestTask.TaskResult[] results = run(new QueryRequest(host, 2), new ResponseParser(2), RequestType.DEVICE_INFO);

        RoMoteDevice info = (RoMoteDevice) results[0].value;
        assertEquals("X00000STANDIN1", info.getSerialNumber());
        assertEquals("Stand-in Player", info.getModelName());
        List<RoMoteEntry> rows = new ChannelListFragment().buildEntries(info);
        assertEquals(30, rows.size());
        assertEquals("-300", rows.get(17).value);
    }

    @Test
    public void channelsAreListedFromTheDevice() throws Exception {
        List<ChannelModel> channels = (List<ChannelModel>) new RequestWrapper(new SsdpRequest(host, 1),
                new ResponseParser(0)).send().result;

        assertEquals(3, channels.size());
        assertEquals("1001", channels.get(0).id);
        assertEquals("1003", channels.get(2).id);
    }

    @Test
    public void channelLoaderWithoutACurrentDeviceGivesAnEmptyListOnTheMainThread() throws Exception {
        // ChannelFragment.refreshChannelList
        final Object[] received = new Object[2];
        ResourceHolder holder = new ResourceHolder(0);
        holder.add(new CallableObservable<>(new DiscoveredDevicesLoader(context))
                .subscribeOn(BackgroundSchedulers.IO)
                .observeOn(Schedulers.getMainThread())
                .subscribe(list -> {
                    received[0] = list;
                    received[1] = Thread.currentThread();
                }, RxDefaults.ON_ERROR, RxDefaults.EMPTY_ACTION, RxDefaults.EMPTY_CONSUMER));
        for (int i = 0; i < 100 && received[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        holder.clear();

        assertEquals(0, ((List) received[0]).size());
        assertEquals(Looper.getMainLooper().getThread(), received[1]);
    }
}
