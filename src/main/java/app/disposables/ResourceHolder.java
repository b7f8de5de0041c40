package app.disposables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds subscriptions so that their owner can end them together.
 */
public final class ResourceHolder {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ResourceHolder(int unused) {
    }

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Ends the held subscriptions; later ones are ended as soon as they are added.
     */
    public void dispose() {
        disposables.dispose();
    }

    /**
     * Ends the held subscriptions; the holder takes new ones afterwards.
     */
    public void clear() {
        disposables.clear();
    }

    public void release() {
        disposables.dispose();
    }
}
