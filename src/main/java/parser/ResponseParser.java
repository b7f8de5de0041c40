package parser;

import android.util.Xml;

import com.ixleto.roku.remote.model.RoMoteDevice;

import common.AppUtils;
import model.BaseDeviceModel;
import model.ChannelModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an answer of the device. Type 0: the channel list (never null). Type 1: the SSDP answers,
 * each read as a device with its device info (an answer whose device info can't be read is
 * dropped). Type 2: the device info, as a RoMoteDevice.
 */
public class ResponseParser {
    public final int type;

    public ResponseParser(int type) {
        this.type = type;
    }

    public Object parse(String body) throws IOException {
        if (type == 1) {
            List<BaseDeviceModel> devices = new ArrayList<>();
            for (String line : body.split("\r?\n")) {
                if (line.regionMatches(true, 0, "LOCATION:", 0, 9)) {
                    String location = line.substring(9).trim();
                    try {
                        BaseDeviceModel device = AppUtils.fetchDevice(location);
                        device.setHost(location);
                        devices.add(device);
                    } catch (IOException e) {
                        // Only this answer is dropped: its device info can't be read.
                    }
                }
            }
            return devices;
        }
        try {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(new StringReader(body));
            List<ChannelModel> channels = new ArrayList<>();
            RoMoteDevice device = new RoMoteDevice();
            for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (type == 0 && xml.getName().equals("app")) {
                    ChannelModel channel = new ChannelModel();
                    channel.id = xml.getAttributeValue(null, "id");
                    channels.add(channel);
                } else if (type == 2 && xml.getDepth() == 2) {
                    device.set(xml.getName(), xml.nextText());
                }
            }
            return type == 0 ? channels : device;
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
    }
}
