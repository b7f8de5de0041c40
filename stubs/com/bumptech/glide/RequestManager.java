// Stands in for Glide's com.bumptech.glide.RequestManager (Glide is not available here).
package com.bumptech.glide;

import android.content.Context;

/** Starts image loads for one context. */
public class RequestManager {

    public RequestManager(Context context) {
    }

    /** A load of the model: a drawable resource id, or the URL of an image. */
    public RequestBuilder j(Object model) {
        return new RequestBuilder(model);
    }
}
