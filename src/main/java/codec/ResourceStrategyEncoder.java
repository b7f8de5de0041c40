/*
 * Reports which Glide EncodeStrategy applies for the given encode options.
 */
package codec;

import com.bumptech.glide.load.EncodeStrategy;

public interface ResourceStrategyEncoder {

    EncodeStrategy getEncodeStrategy(EncodeOptions encodeOptions);
}
