package composite;

import inject.Supplier;

import java.util.List;

import provider.Provider;
import provider.ProviderException;
import provider.ProviderSource;

/**
 * Asks each provider in list order and returns the first supplier given; throws ProviderException
 * when none can supply the type.
 */
public class CompositeProviderSource implements ProviderSource {
    public final List<Provider> providers;

    public CompositeProviderSource(final List<Provider> providers) {
        this.providers = providers;
    }

    @Override
    public <T> Supplier<T> get(final Class<T> clazz) {
        for (final Provider provider : providers) {
            final Supplier<T> supplier = provider.provide(clazz, this);
            if (supplier != null) {
                return supplier;
            }
        }
        throw new ProviderException("No provider for " + clazz.getName());
    }
}
