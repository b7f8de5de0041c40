// Stands in for Glide's com.bumptech.glide.Glide (Glide is not available here).
package com.bumptech.glide;

import android.content.Context;

import r3.l_2;

/** The image loader's entry point: one per process, with the retriever of request managers. */
public class Glide {
    private static Glide glide;

    public final l_2 j = new l_2();

    private Glide() {
    }

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
