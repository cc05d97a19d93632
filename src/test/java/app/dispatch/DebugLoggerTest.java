/*
 * Checks that DebugLogger builds a message only while b_2.c is on, then hands it to b_2 together
 * with the tag; of the three calls, only notifyHide sets lastFlag. The build supplier counts its
 * own calls, so each message's number shows how many messages were built so far.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.session.b_2;

import app.util2.LazyLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DebugLoggerTest {

    private final LazyLogger logger = new DebugLogger();
    private int built;

    private String build() {
        built++;
        return "message " + built;
    }

    /**
     * b_2 state is static and outlives each test, so the count is zeroed before every test and
     * logging is switched off after it.
     */
    @Before
    public void reset() {
        b_2.logCount = 0;
    }

    @After
    public void loggingOff() {
        b_2.c = false;
    }

    @Test
    public void nothingIsBuiltOrLoggedWhileLoggingIsOff() {
        b_2.c = false;
        logger.notifyShow(this::build, "tag");
        logger.notifyHide(this::build, "tag");
        logger.notifyClick(this::build, "tag");
        // Zero builds proves the supplier is never called while logging is off, not merely that
        // its result is dropped.
        assertEquals(0, built);
        assertEquals(0, b_2.logCount);
    }

    @Test
    public void showAndClickLogPlainlyAndHideWithTheFlagSet() {
        b_2.c = true;
        Object tag = new Object();
        logger.notifyShow(this::build, tag);
        assertSame(tag, b_2.lastTag);
        assertEquals("message 1", b_2.lastMessage);
        assertFalse(b_2.lastFlag);
        logger.notifyHide(this::build, tag);
        assertEquals("message 2", b_2.lastMessage);
        assertTrue(b_2.lastFlag);
        logger.notifyClick(this::build, null);
        assertEquals("message 3", b_2.lastMessage);
        assertFalse(b_2.lastFlag);
        assertEquals(3, b_2.logCount);
    }
}
