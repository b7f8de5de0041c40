package http;

import java.net.HttpURLConnection;

/**
 * A response read from an open connection.
 */
public class HttpResponse {
    public final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }
}
