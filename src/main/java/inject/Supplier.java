package inject;

/**
 * Supplies instances of {@code T}; handed out by providers.
 */
public interface Supplier<T> {
}
