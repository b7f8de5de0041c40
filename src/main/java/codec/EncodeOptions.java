package codec;

/**
 * Options passed along with an encode or transcode request.
 */
public interface EncodeOptions {
}
