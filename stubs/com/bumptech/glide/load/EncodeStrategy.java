// Stands in for Glide's com.bumptech.glide.load.EncodeStrategy (Glide is not available here).
package com.bumptech.glide.load;

/**
 * Which data an encoder's resource is cached from.
 */
public enum EncodeStrategy {
    SOURCE
}
