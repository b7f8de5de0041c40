package app.functions;

import io.reactivex.functions.Consumer;

/**
 * Receives the result (or error) of a background task.
 */
public interface ResultConsumer extends Consumer<Object> {
}
