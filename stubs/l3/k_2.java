// Stands in for Glide's downsample strategy, which the code names by its obfuscated name l3.k_2.
package l3;

/** How far an image is scaled down as it is decoded; the code uses two of them. */
public class k_2 {
    public static final k_2 a = new k_2();
    public static final k_2 c = new k_2();
}
