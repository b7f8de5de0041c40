// Stands in for a Glide bitmap transformation (see BaseRequestOptions for why Glide is stood in for).
package com.bumptech.glide.load.resource.bitmap;

/** A bitmap transformation passed with a scaling request. */
public class FitCenter {
}
