// Stands in for Glide's thread utility (see BaseRequestOptions for why Glide is stood in for).
package com.bumptech.glide.util;

import android.os.Looper;

public final class Util {

    /** Whether the caller runs off the main thread. */
    public static boolean isOnBackgroundThread() {
        return Looper.myLooper() != Looper.getMainLooper();
    }
}
