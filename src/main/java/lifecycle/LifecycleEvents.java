package lifecycle;

/**
 * Delivers start and stop to a subscriber.
 */
public interface LifecycleEvents {

    void onStart(LifecycleSubscriber lifecycle);

    void onStop(LifecycleSubscriber lifecycle);
}
