package util.perfmark;

public class PerfMarkImpl {
    public static final Tag rootTag = new Tag("", Long.MIN_VALUE);
    public static final EventStamp nullEventStamp = new EventStamp(Long.MIN_VALUE);

    // Only the shared root tag is accepted.
    public PerfMarkImpl(Tag tag) {
        // Compares by identity: only the shared rootTag instance passes, and any other Tag throws
        // AssertionError.
        if (tag != rootTag) {
            throw new AssertionError("nope");
        }
    }
}
