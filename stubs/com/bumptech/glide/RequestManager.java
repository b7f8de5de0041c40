// Stands in for Glide's com.bumptech.glide.RequestManager (see request.BaseRequestOptions for why Glide is stood in for).
package com.bumptech.glide;

import android.content.Context;

/** Starts image loads for one context. */
public class RequestManager {

    public RequestManager(Context context) {
    }

    /** A load of the model: a drawable resource id, or the URL of an image. */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(model);
    }
}
