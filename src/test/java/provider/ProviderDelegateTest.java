/*
 * Checks that a ProviderDelegate over ProviderCombiner.combine asks its providers in order,
 * returns the first non-null supplier and returns null when no provider matches.
 */
package provider;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import inject.Supplier;

import org.junit.Test;

public class ProviderDelegateTest {

    /**
     * A provider that answers only for the given type, returning the given supplier (which may be
     * null), and returns null for every other type.
     */
    static Provider supplying(final Class<?> type, final Supplier<?> supplier) {
        return new Provider() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Supplier<T> provide(Class<T> interfaceType, ProviderSource providerSource) {
                return interfaceType == type ? (Supplier<T>) supplier : null;
            }
        };
    }

    @Test
    public void firstProviderWithASupplierWinsAndAFailedLookupIsNull() {
        Supplier<String> first = new Supplier<String>() { };
        Supplier<String> second = new Supplier<String>() { };
        ProviderDelegate delegate = new ProviderDelegate(ProviderCombiner.combine(
                supplying(Integer.class, null), supplying(String.class, first), supplying(String.class, second)));

        // The Integer provider returns null for String, so the lookup goes on; the first String
        // provider answers, and the second is never used.
        assertSame(first, delegate.provide(String.class, null));
        // No provider serves Long, so the result is null.
        assertNull(delegate.provide(Long.class, null));
    }
}
