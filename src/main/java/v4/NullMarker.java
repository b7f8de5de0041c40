package v4;

/**
 * Marks an absent value; holds no state, the name and ordinal are not stored.
 */
public final class NullMarker {

    public NullMarker(String name, int ordinal) {
    }
}
