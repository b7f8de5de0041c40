/*
 * Joins three strings in order; a null part shows up as the text "null".
 */
package app.support.view;

public final class StringConcat {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
