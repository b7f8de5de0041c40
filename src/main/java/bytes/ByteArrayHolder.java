/*
 * Wraps a byte array as a resource; get returns the same array it was given, not a copy.
 */
package bytes;

import resource.ResourceHolder;

public class ByteArrayHolder implements ResourceHolder<byte[]> {
    public final byte[] bytes;

    public ByteArrayHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
