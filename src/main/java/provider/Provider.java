package provider;

import inject.Supplier;

/**
 * Implementations may return null; ProviderDelegate does so when a lookup fails.
 */
public interface Provider {

    /**
     * Provides a supplier of type {@code T}.
     *
     * @param interfaceType The requested type
     * @param providerSource The source passed along with the request
     *
     * @param <T> The requested type
     *
     * @return  A supplier of the requested type
     */
    <T> Supplier<T> provide(Class<T> interfaceType, ProviderSource providerSource);

}
