/*
 * Holds one process-wide scheduler that runs work on the main looper through a HandlerScheduler
 * with synchronous messages, created when this class is first initialized.
 */
package app.schedulers.android;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

public final class Schedulers {
    public static final Scheduler MAIN_THREAD;

    static {
        Scheduler mainThread;
        try {
            mainThread = MainThreadHolder.MAIN_THREAD;
            if (mainThread == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            // Any failure, including a null holder value, is rethrown unchecked through
            // Exceptions.propagate, so class initialization fails.
            throw Exceptions.propagate(ex);
        }
        MAIN_THREAD = mainThread;
    }

    public static Scheduler getMainThread() {
        Scheduler main = MAIN_THREAD;
        Objects.requireNonNull(main, "scheduler == null");
        return main;
    }

    public static final class MainThreadHolder {
        public static final Scheduler MAIN_THREAD = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
