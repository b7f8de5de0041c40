// Stands in for Glide's request options base class, which the code names by its obfuscated name u3.a_2.
package u3;

import l3.k_2;

/** The options of one image load. */
public class a_2 {
    /** Set by callers once the only transformation asked for is a scaling one. */
    public boolean C;

    /** The drawable shown while the image loads, and kept if it fails. */
    protected int placeholderId;

    /**
     * Asks for the image to be scaled with a strategy and a transformation. Here the image view's
     * own scale type places the decoded bitmap, so both are only accepted.
     */
    public a_2 q(k_2 strategy, Object transformation) {
        return this;
    }

    /** Sets the drawable shown while the image loads and kept if it fails. */
    public a_2 h(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }
}
