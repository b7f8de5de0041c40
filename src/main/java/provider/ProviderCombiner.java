/*
 * Wraps the providers, in argument order, into a single CompositeProviderSource.
 */
package provider;

import composite.CompositeProviderSource;

import java.util.Arrays;

public final class ProviderCombiner {

    public static ProviderSource combine(final Provider... providers) {
        return new CompositeProviderSource(Arrays.asList(providers));
    }
}
