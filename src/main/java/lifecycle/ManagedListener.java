package lifecycle;

/**
 * Marks a listener whose calls follow a lifecycle.
 */
public interface ManagedListener {
}
