/*
 * Adapts a ProviderSource to Provider, ignoring the request's providerSource and returning null
 * when the wrapped source throws ProviderException.
 */
package provider;

import inject.Supplier;

public class ProviderDelegate implements Provider {

    public final ProviderSource provider;

    public ProviderDelegate(final ProviderSource provider) {
        this.provider = provider;
    }

    @Override
    public <T> Supplier<T> provide(final Class<T> interfaceType, final ProviderSource providerSource) {
        try {
            return provider.get(interfaceType);
        } catch (final ProviderException exception) {
            return null;
        }
    }
}
