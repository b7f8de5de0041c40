package documents;

/**
 * BSON regular expression: the pattern and its option letters.
 */
public class RegularExpressionValue {
    public final String pattern;
    public final String options;

    public RegularExpressionValue(String pattern, String options) {
        this.pattern = pattern;
        this.options = options;
    }
}
