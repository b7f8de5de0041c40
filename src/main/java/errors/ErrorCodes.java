package errors;

/**
 * Codes the error paths read and discard.
 */
public class ErrorCodes {
    public static int code;
    public static int level;
    public static int DEFAULT;
    public static int CODE;
}
