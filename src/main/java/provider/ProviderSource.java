package provider;

import inject.Supplier;

/**
 * Returns a Supplier for a requested class; ProviderDelegate catches ProviderException from it.
 */
public interface ProviderSource {

    <T> Supplier<T> get(Class<T> clazz);

}
