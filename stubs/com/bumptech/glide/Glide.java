// Stands in for Glide's com.bumptech.glide.Glide (see request.BaseRequestOptions for why Glide is stood in for).
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

/** The image loader's entry point: one per process, with the retriever of request managers. */
public class Glide {
    private static Glide glide;

    private final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    private Glide() {
    }

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return requestManagerRetriever;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
