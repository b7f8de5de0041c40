/*
 * Checks NamedThreadFactory, which wraps another ThreadFactory. When given a format string, it
 * names each thread from a shared AtomicLong counter. When given a daemon flag, it overrides
 * whatever daemon setting the delegate gave. With a null format the delegate's name stands and the
 * counter is left untouched. With a null daemon flag the delegate's own daemon setting stands.
 */
package app.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;

public class NamedThreadFactoryTest {
    private final Runnable task = () -> { };

    @Test
    public void numbersNamesFromTheCounterAndSetsDaemon() {
        // The counter starts at 5, so the first thread is named worker-5 and the next call takes
        // 6.
        ThreadFactory factory = new NamedThreadFactory(Executors.defaultThreadFactory(), "worker-%d", new AtomicLong(5), true, null, null);
        Thread first = factory.newThread(task);
        Thread second = factory.newThread(task);
        assertEquals("worker-5", first.getName());
        assertEquals("worker-6", second.getName());
        assertTrue(first.isDaemon());
    }

    @Test
    public void nullFormatKeepsTheDelegatesName() {
        AtomicLong counter = new AtomicLong();
        ThreadFactory daemons = runnable -> {
            Thread thread = new Thread(runnable, "given");
            thread.setDaemon(true);
            return thread;
        };
        // The delegate makes daemon threads, so a false flag here must clear the daemon status the
        // delegate set.
        Thread thread = new NamedThreadFactory(daemons, null, counter, false, null, null).newThread(task);
        assertEquals("given", thread.getName());
        assertFalse(thread.isDaemon());
        assertEquals(0, counter.get());
        assertTrue(new NamedThreadFactory(daemons, null, counter, null, null, null).newThread(task).isDaemon());
    }
}
