package app.device;

import android.content.Context;

import common.AppUtils;
import http.RequestWrapper;
import parser.ResponseParser;
import request.SsdpRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the channel list of the device at the URL from AppUtils. An IOException gives an empty
 * list instead of propagating.
 */
public class DiscoveredDevicesLoader implements Callable {

    public Context context;

    @Override
    public Object call() {
        List channels;

        try {
            String url = AppUtils.getHost(context);
            SsdpRequest request = new SsdpRequest(url, 1);

            channels = (List) new RequestWrapper(request, new ResponseParser(0)).send().result;
        } catch (IOException e) {
            e.printStackTrace();
            channels = new ArrayList<>();
        }

        return channels;
    }

    public DiscoveredDevicesLoader(Context context) {
        this.context = context;
    }
}
