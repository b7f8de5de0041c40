package events;

/**
 * Asks the device list to scan again.
 */
public class RefreshEvent {
}
