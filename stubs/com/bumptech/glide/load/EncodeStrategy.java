// Stands in for Glide's com.bumptech.glide.load.EncodeStrategy (see request.BaseRequestOptions for why Glide is stood in for).
package com.bumptech.glide.load;

/**
 * Which data an encoder's resource is cached from.
 */
public enum EncodeStrategy {
    SOURCE
}
