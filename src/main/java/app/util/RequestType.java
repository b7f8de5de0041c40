package app.util;

/**
 * How the result of a request is read.
 */
public enum RequestType {
    KEYPRESS,
    LITERAL,
    CHANNELS,
    DEVICE_LIST,
    DEVICE_INFO,
    BYTES
}
