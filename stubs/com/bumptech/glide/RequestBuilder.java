// Stands in for Glide's com.bumptech.glide.RequestBuilder (see request.BaseRequestOptions for why Glide is stood in for).
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import http.RequestWrapper;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * One image load. A resource id is set at once; a URL is fetched and decoded on a background
 * thread and set on the main thread, unless the view has been given another load meanwhile (a
 * recycled row). The placeholder shows while loading and stays if the load fails.
 */
public class RequestBuilder extends BaseRequestOptions<RequestBuilder> {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "image-load");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** The latest load of each view; touched on the main thread only. */
    private static final Map<ImageView, RequestBuilder> CURRENT = new WeakHashMap<>();

    private final Object model;

    RequestBuilder(Object model) {
        this.model = model;
    }

    public void into(final ImageView view) {
        CURRENT.put(view, this);
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        if (model == null) {
            return;
        }
        final String url = model.toString();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    bitmap = fetch(url);
                } catch (IOException e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (CURRENT.get(view) != RequestBuilder.this) {
                            return;
                        }
                        CURRENT.remove(view);
                        if (result != null) {
                            view.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    /** The decoded image at the URL, or null when its bytes are no image. */
    private static Bitmap fetch(String url) throws IOException {
        byte[] data = RequestWrapper.open(url, "GET").toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
