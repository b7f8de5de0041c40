/*
 * Shares one NamedThreadFactory built over the default thread factory, with the pattern
 * primary-executor-%d and its own AtomicLong counter.
 */
package services;

import app.threading.NamedThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class PrimaryExecutorThreads {
    public static final ThreadFactory THREAD_FACTORY = new NamedThreadFactory(Executors.defaultThreadFactory(), "primary-executor-%d", new AtomicLong(), null, null, null);
}
