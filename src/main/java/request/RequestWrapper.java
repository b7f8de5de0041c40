package request;

/**
 * Holds the callback a TaskRunner request reports to.
 */
public class RequestWrapper {
    public final CallbackAdapter callback;

    public RequestWrapper(CallbackAdapter callback) {
        this.callback = callback;
    }
}
