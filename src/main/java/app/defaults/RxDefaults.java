package app.defaults;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * Handlers for subscriptions that need no handling of their own.
 */
public class RxDefaults {
    /** Hands the error to RxJavaPlugins.onError. */
    public static final Consumer<Throwable> ON_ERROR = Functions.ERROR_CONSUMER;
    public static final Action EMPTY_ACTION = Functions.EMPTY_ACTION;
    public static final Consumer<Object> EMPTY_CONSUMER = Functions.emptyConsumer();
}
