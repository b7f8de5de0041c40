// Stands in for Glide's frame waiter (see BaseRequestOptions for why Glide is stood in for).
package com.bumptech.glide.manager;

import android.app.Activity;

/** Told of the activity before a fragment's request manager is made. */
public class FrameWaiter {
    /** Nothing in this stand-in waits on an activity, so there is nothing to register. */
    public void registerSelf(Activity activity) {
    }
}
