// Stands in for Glide's request options base class. Glide is served, but the members the code
// reaches (this flag, the strategy-and-transformation call) are not public there.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** The options of one image load. */
public class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    /** Set by callers once the only transformation asked for is a scaling one. */
    public boolean isScaleOnlyOrNoTransform;

    /** The drawable shown while the image loads, and kept if it fails. */
    protected int placeholderId;

    /**
     * Asks for the image to be scaled with a strategy and a transformation. Here the image view's
     * own scale type places the decoded bitmap, so both are only accepted.
     */
    public T transform(DownsampleStrategy strategy, Object transformation) {
        return self();
    }

    /** Sets the drawable shown while the image loads and kept if it fails. */
    public T placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
