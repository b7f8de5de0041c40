package checks;

/**
 * Argument checks that fail with an IllegalArgumentException carrying the given message.
 */
public class Preconditions {

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
