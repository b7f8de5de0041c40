package http;

import parser.ResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a request and keeps what came back in result: the parsed answer, or the raw body when
 * there is no parser.
 */
public class RequestWrapper {

    /**
     * A request to the device. It returns the body of the answer.
     */
    public interface Request {
        ByteArrayOutputStream execute() throws IOException;
    }

    public final Request request;
    public final ResponseParser parser;
    public Object result;

    public RequestWrapper(Request request, ResponseParser parser) {
        this.request = request;
        this.parser = parser;
    }

    public RequestWrapper send() throws IOException {
        ByteArrayOutputStream body = request.execute();
        result = parser == null ? body : parser.parse(body.toString("UTF-8"));
        return this;
    }

    /**
     * Opens url with the given method and reads the whole body. A host missing from url gives a
     * MalformedURLException, an answer of 404 a FileNotFoundException.
     */
    public static ByteArrayOutputStream open(String url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body;
        } finally {
            connection.disconnect();
        }
    }
}
