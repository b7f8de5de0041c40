/*
 * Picks a PerfMarkImpl once, at class load. It tries a class loaded by reflection, falls back to a
 * plain PerfMarkImpl on rootTag, and logs any error.
 */
package util.perfmark;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class PerfMark {
    public static final PerfMarkImpl impl;

    static {
        PerfMarkImpl instance = null;
        Level level = Level.WARNING;
        Throwable error = null;
        Class<?> clazz = null;
        try {
            clazz = Class.forName("io.perfmark.impl.SecretPerfMarkImpl$PerfMarkImpl");
        } catch (ClassNotFoundException e) {
            // A missing class is expected, so it is logged at FINE rather than WARNING.
            level = Level.FINE;
            error = e;
        } catch (Throwable t) {
            error = t;
        }
        if (clazz != null) {
            try {
                // The loaded class must subclass PerfMarkImpl and take a Tag; it is given rootTag.
                instance = clazz.asSubclass(PerfMarkImpl.class)
                        .getConstructor(Tag.class)
                        .newInstance(PerfMarkImpl.rootTag);
            } catch (Throwable t) {
                error = t;
            }
        }
        if (instance == null) {
            instance = new PerfMarkImpl(PerfMarkImpl.rootTag);
        }
        impl = instance;
        if (error != null) {
            Logger.getLogger(PerfMark.class.getName())
                    .log(level, "Error during PerfMark.<clinit>", error);
        }
    }

    /**
     * Returns the shared null stamp whatever impl holds.
     */
    public static EventStamp getEventStamp() {
        return PerfMarkImpl.nullEventStamp;
    }

}
