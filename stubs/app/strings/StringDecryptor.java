// Stands in for app.strings.StringDecryptor, whose string table is not here.
package app.strings;

/**
 * Hands back a placeholder for a hidden string: the id's own digits as text. Nothing is decoded.
 */
public final class StringDecryptor {

    public static String decrypt(long id) {
        return String.valueOf(id);
    }
}
