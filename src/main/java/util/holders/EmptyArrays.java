/*
 * Holds one shared zero-length Holder array for reuse.
 */
package util.holders;

import core.Holder;

public final class EmptyArrays {
    public static final Holder[] EMPTY = new Holder[0];
}
