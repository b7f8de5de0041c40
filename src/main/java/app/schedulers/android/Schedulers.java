package app.schedulers.android;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import k7.g_2;

public final class Schedulers {
    public static final g_2 MAIN_THREAD;

    static {
        // Built once during class initialization. A null or throwing holder fails initialization
        // instead of leaving MAIN_THREAD null.
        g_2 mainThread;
        try {
            mainThread = MainThreadHolder.MAIN_THREAD;
            if (mainThread == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable ex) {
            throw x7.a_2.a(ex);
        }
        MAIN_THREAD = mainThread;
    }

    public static g_2 getMainThread() {
        g_2 main = MAIN_THREAD;
        Objects.requireNonNull(main, "scheduler == null");
        return main;
    }

    /**
     * Nested holder so the main-looper Handler is created only when first read. Its messages are
     * not asynchronous.
     */
    public static final class MainThreadHolder {
        public static final g_2 MAIN_THREAD = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
