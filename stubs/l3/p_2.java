// Stands in for a Glide bitmap transformation, which the code names by its obfuscated name l3.p_2.
package l3;

/** A bitmap transformation passed with a scaling request. */
public class p_2 {
}
