/*
 * Two static string helpers: plain concatenation, and String.format with a single argument.
 */
package text;

public class MessageFormatter {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String format(String pattern, Object arg) {
        return String.format(pattern, arg);
    }
}
