package tasks;

import android.os.Handler;
import android.os.Looper;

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
                    final String response = http.RequestWrapper.open(host + path, "GET").toString("UTF-8");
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
