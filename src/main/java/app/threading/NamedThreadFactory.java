/*
 * Wraps another ThreadFactory and adjusts each thread it creates. Names come from formatting
 * nameFormat with the next counter value, and the daemon flag is set when given; a null nameFormat
 * or daemon keeps the delegate's setting.
 */
package app.threading;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;
    public final String nameFormat;
    public final AtomicLong counter;
    public final Boolean daemon;

    @Override
    public Thread newThread(Runnable r) {
        final Thread thread = delegate.newThread(r);
        if (null != nameFormat) {
            // With format "pool-%d" and the counter at 4, the thread is named pool-4 and the
            // counter becomes 5. Locale.ROOT keeps the digits independent of the device locale.
            thread.setName(String.format(Locale.ROOT, nameFormat, counter.getAndIncrement()));
        }
        if (null != daemon) {
            thread.setDaemon(daemon);
        }
        return thread;
    }

    public NamedThreadFactory(ThreadFactory delegate, String nameFormat, AtomicLong counter, Boolean daemon, Integer priority, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.delegate = delegate;
        this.nameFormat = nameFormat;
        this.counter = counter;
        this.daemon = daemon;
    }
}
