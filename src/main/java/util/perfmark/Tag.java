/*
 * Tag whose constructor ignores its name and id, so instances hold no state.
 */
package util.perfmark;

public final class Tag {

    public Tag(String name, long id) {
    }
}
