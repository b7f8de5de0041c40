package provider;

/**
 * Thrown by a ProviderSource that cannot supply the requested type.
 */
public class ProviderException extends RuntimeException {

    public ProviderException(final String message) {
        super(message);
    }
}
