package documents;

/**
 * BSON binary data: the subtype byte and the raw bytes.
 */
public class BinaryValue {
    public final byte subType;
    public final byte[] bytes;

    public BinaryValue(byte subType, byte[] bytes) {
        this.subType = subType;
        this.bytes = bytes;
    }
}
