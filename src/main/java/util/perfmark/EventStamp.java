/*
 * Event stamp whose constructor discards the given long, so instances hold no state.
 */
package util.perfmark;

public final class EventStamp {

    public EventStamp(long value) {
    }
}
