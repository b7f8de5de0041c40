package com.ixleto.roku.remote.model;

/**
 * A label and its value, one row of the device details.
 */
public class RoMoteEntry {
    public final String key;
    public final String value;

    public RoMoteEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
