/*
 * Checks that PerfMark falls back to PerfMarkImpl when no other implementation is present, and
 * that the PerfMarkImpl constructor rejects a tag other than the root tag.
 */
package util.perfmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PerfMarkTest {

    @Test
    public void fallsBackToTheBaseImplWhenNoneIsPresent() {
        assertEquals(PerfMarkImpl.class, PerfMark.impl.getClass());
        // With no implementation present, event stamps are the shared nullEventStamp.
        assertSame(PerfMarkImpl.nullEventStamp, PerfMark.getEventStamp());
    }

    @Test(expected = AssertionError.class)
    public void implRejectsAnyTagButTheRoot() {
        new PerfMarkImpl(new Tag("", Long.MIN_VALUE));
    }
}
