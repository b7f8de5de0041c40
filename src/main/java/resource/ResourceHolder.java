package resource;

/**
 * Holds a loaded resource.
 */
public interface ResourceHolder<T> {

    T get();
}
