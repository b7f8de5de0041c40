package codec;

import java.io.File;

public interface DataEncoder {

    /**
     * Writes obj to file; returns false when the write failed.
     */
    boolean encode(Object obj, File file, EncodeOptions options);
}
