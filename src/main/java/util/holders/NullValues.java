/*
 * Holds a single shared NullMarker constant, NULL_VALUE.
 */
package util.holders;

import v4.NullMarker;

public final class NullValues {
    public static final NullMarker NULL_VALUE = new NullMarker("NULL", 2);
}
