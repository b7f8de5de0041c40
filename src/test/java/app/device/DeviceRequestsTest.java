/*
 * Starts a local device server on a fresh port before each test and stops it afterwards, so each
 * test talks HTTP to 127.0.0.1. run drives a RequestTask the way the screens do, waits at most ten
 * seconds for it, then drains the main looper before the result slots are read. The tests cover
 * the scan parser dropping a failing answer, a failed channel launch, device info read into
 * display rows, and the channel loader delivering an empty list on the main thread.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixleto.roku.remote.model.RoMoteDevice;
import com.ixleto.roku.remote.model.RoMoteEntry;

import app.defaults.RxDefaults;
import app.disposables.ResourceHolder;
import app.observable.CallableObservable;
import app.remote.fragment.ChannelListFragment;
import app.request.CommandRequest;
import app.request.QueryRequest;
import app.schedulers.BackgroundSchedulers;
import app.schedulers.android.Schedulers;
import app.util.RequestType;
import http.RequestWrapper;
import model.BaseDeviceModel;
import parser.ResponseParser;
import standin.RokuDeviceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Device requests against the device stand-in, where the screens' tests don't reach: error paths,
 * the scan's answers and the device info.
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
        // The trailing slash matters, because request classes append paths such as "query/apps"
        // directly to the host.
        host = "http://127.0.0.1:" + device.getHttpPort() + "/";
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    /** Runs a RequestTask as the screens do; returns [success result, error result]. */
    private RequestTask.TaskResult[] run(RequestWrapper.Request request, ResponseParser parser, RequestType type)
            throws Exception {
        // Slot 0 gets the success result and slot 1 the error result; a slot that is never touched
        // stays null, which shows which callback ran.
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
        // get blocks until the background work ends, with a ten-second cap, and throws
        // TimeoutException if that cap is passed.
        task.execute(new RequestType[]{type}).get(10, TimeUnit.SECONDS);
        // Runs whatever the task posted to the main looper, where the callbacks are expected to
        // fill the result slots.
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void aScanAnswerWhoseDeviceInfoFailsDropsOnlyItself() throws Exception {
        // Two scan answers. The first points at a path with no device info, so fetching it throws
        // IOException and the parser skips it. The second points at the server root and is kept.
        String answers = "HTTP/1.1 200 OK\r\nLOCATION: " + host + "missing/\r\n\r\n"
                + "HTTP/1.1 200 OK\r\nLOCATION: " + host + "\r\n\r\n";
        List<BaseDeviceModel> devices = (List<BaseDeviceModel>) new ResponseParser(1).parse(answers);

        assertEquals(1, devices.size());
        // The kept device's host is the LOCATION value itself, with the header name and the
        // surrounding spaces removed.
        assertEquals(host, devices.get(0).getHost());
        assertEquals("X00000STANDIN1", devices.get(0).getSerialNumber());
    }

    @Test
    public void launchOfAMissingChannelIsFileNotFound() throws Exception {
        // Launching channel id 9999, which the server doesn't have, is expected to fail with
        // FileNotFoundException.
        RequestTask.TaskResult[] results = run(new CommandRequest(host, "9999", 1), null, RequestType.CHANNELS);

        assertTrue(results[1].exception instanceof FileNotFoundException);
        // The server has recorded no command for the failed launch.
        assertEquals(0, device.getReceived().size());
    }

    @Test
    public void deviceInfoIsReadIntoADevice() throws Exception {
        // ChannelListFragment.loadDeviceInfo
        RequestTask.TaskResult[] results = run(new QueryRequest(host, 2), new ResponseParser(2), RequestType.DEVICE_INFO);

        // Parser type 2 copies each depth-2 element, that is each direct child of the root, into
        // the RoMoteDevice under its tag name.
        RoMoteDevice info = (RoMoteDevice) results[0].value;
        assertEquals("X00000STANDIN1", info.getSerialNumber());
        assertEquals("Stand-in Player", info.getModelName());
        // buildEntries is expected to turn this device info into 30 display rows, with "-300" in
        // row 17.
        List<RoMoteEntry> rows = new ChannelListFragment().buildEntries(info);
        assertEquals(30, rows.size());
        assertEquals("-300", rows.get(17).value);
    }

    @Test
    public void channelLoaderWithoutACurrentDeviceGivesAnEmptyListOnTheMainThread() throws Exception {
        // ChannelFragment.refreshChannelList
        final Object[] received = new Object[2];
        // Collects the subscription so that clear can dispose of it once the wait is over.
        ResourceHolder holder = new ResourceHolder(0);
        // The loader runs on the IO scheduler and its result is delivered on the main thread,
        // which the recorded thread confirms.
        holder.add(new CallableObservable<>(new DiscoveredDevicesLoader(context))
                .subscribeOn(BackgroundSchedulers.IO)
                .observeOn(Schedulers.getMainThread())
                .subscribe(list -> {
                    received[0] = list;
                    received[1] = Thread.currentThread();
                }, RxDefaults.ON_ERROR, RxDefaults.EMPTY_ACTION, RxDefaults.EMPTY_CONSUMER));
        // Polls up to 100 times at 50 ms each, about five seconds, idling the main looper every
        // time, since Robolectric runs posted main-thread work only when idled.
        for (int i = 0; i < 100 && received[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        holder.clear();

        // With no current device, the loader yields an empty list, not null and not an error.
        assertEquals(0, ((List) received[0]).size());
        assertEquals(Looper.getMainLooper().getThread(), received[1]);
    }
}
