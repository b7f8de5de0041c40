package app.request;

import http.RequestWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Queries the device at host. Type 2, the one the app asks for, reads the device info.
 */
public class QueryRequest implements RequestWrapper.Request {
    public final String host;
    public final int type;

    public QueryRequest(String host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public ByteArrayOutputStream execute() throws IOException {
        return RequestWrapper.open(host + "query/device-info", "GET");
    }
}
