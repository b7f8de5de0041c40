package app.util;

/**
 * How the result of a request is read.
 */
public enum RequestType {
    KEYPRESS,
    LITERAL,
    CHANNELS,
    QUERY_DEVICE_INFO,
    DEVICE_LIST,
    DEVICE_INFO,
    BYTES
}
