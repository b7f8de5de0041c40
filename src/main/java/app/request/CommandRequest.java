package app.request;

import http.RequestWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * A command to the device at host. Mode 0 presses the key named by key (a RemoteKey code,
 * "Backspace" or "Lit_" followed by text), mode 1 launches the channel whose id is key.
 */
public class CommandRequest implements RequestWrapper.Request {
    public final String host;
    public final String key;
    public final int mode;

    public CommandRequest(String host, String key, int mode) {
        this.host = host;
        this.key = key;
        this.mode = mode;
    }

    @Override
    public ByteArrayOutputStream execute() throws IOException {
        if (mode == 1) {
            return RequestWrapper.open(host + "launch/" + key, "POST");
        }
        // Text after "Lit_" goes URL-encoded, a space as %20, so it arrives whole.
        String name = URLEncoder.encode(key, "UTF-8").replace("+", "%20");
        return RequestWrapper.open(host + "keypress/" + name, "POST");
    }
}
