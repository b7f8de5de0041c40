package json;

/**
 * A destination for JSON output.
 */
public interface JsonOutput {
}
