// Stands in for Glide's downsample strategy (see BaseRequestOptions for why Glide is stood in for).
package com.bumptech.glide.load.resource.bitmap;

/** How far an image is scaled down as it is decoded; the code uses two of them. */
public class DownsampleStrategy {
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy();
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy();
}
