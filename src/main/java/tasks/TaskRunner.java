package tasks;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import request.RequestWrapper;

/**
 * Runs a GET of host + path on a background thread and reports the body, or the failure, to the
 * wrapper's callback on the main thread.
 */
public class TaskRunner {

    public static void execute(final String host, final String path, final RequestWrapper wrapper) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(host + path).openConnection();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                    } finally {
                        connection.disconnect();
                    }
                    final String response = body.toString("UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            wrapper.callback.onSuccess(response);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            wrapper.callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }
}
