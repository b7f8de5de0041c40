/*
 * Declares one conversion: a held GIF image, plus encode options, into held bytes.
 */
package transcoding;

import codec.EncodeOptions;
import gif.GifImage;
import resource.ResourceHolder;

public interface ResourceConverter {

    ResourceHolder<byte[]> transcode(ResourceHolder<GifImage> resource, EncodeOptions options);
}
