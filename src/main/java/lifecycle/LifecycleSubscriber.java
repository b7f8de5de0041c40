/*
 * Receives onStart; LifecycleEvents.onStart and onStop each take one as their argument.
 */
package lifecycle;

public interface LifecycleSubscriber {

    void onStart();
}
