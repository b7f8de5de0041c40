package exceptions;

/**
 * Thrown when a late-initialized property is read before it has been set.
 */
public class UninitializedException extends RuntimeException {

    public UninitializedException(String message) {
        super(message);
    }
}
