/*
 * Checks the supplier and function adapters that return the result of an SDK call picked by an
 * integer id. Results here are compared as argument arrays, so each adapter must return exactly
 * what the target gave back. The called method's name is read afterwards. StringSupplierDispatcher
 * is different: it builds a message from a fixed prefix chosen by the id plus the text, reports
 * that message, and returns it.
 */
package dispatch2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.media.session.b_2;

import app.dispatch.DebugLogger;

import com.inmobi.media.Qd;
import com.inmobi.media.Rc;
import com.inmobi.media.Se;
import com.inmobi.media.Yc;
import com.inmobi.media.so_2;
import com.inmobi.media.xi_2;

import org.junit.Test;

import p.l3_2;

/** Each supplier returns what the SDK call its id selects returns. */
public class SupplierDispatchersTest {
    // The last id in each list stands for every id past the listed ones.

    @Test
    public void targetSuppliersReturnTheResultOfTheCallTheirIdPicks() {
        for (int id = 0; id < 3; id++) {
            // Ids 1 and 2 both test the non-zero branch.
            boolean zero = id == 0;
            Qd qd = new Qd();
            assertArrayEquals(new Object[] {qd}, (Object[]) new QdSupplierDispatcher(qd, id).invoke());
            assertEquals(zero ? "a" : "b", qd.lastMethod);
            so_2 so = new so_2();
            assertArrayEquals(new Object[] {so}, (Object[]) new SoSupplierDispatcher(so, id).invoke());
            assertEquals(zero ? "a" : "b", so.lastMethod);
            Rc rc = new Rc();
            assertArrayEquals(new Object[] {rc}, (Object[]) new RcSupplierDispatcher(rc, id).invoke());
            // Rc reverses the usual order: id 0 picks b, and all other ids pick a.
            assertEquals(zero ? "b" : "a", rc.lastMethod);
            xi_2 xi = new xi_2();
            // XiSupplierDispatcher takes the id first and the target second, unlike the others.
            assertArrayEquals(new Object[] {xi}, (Object[]) new XiSupplierDispatcher(id, xi).invoke());
            assertEquals(zero ? "c" : "b", xi.lastMethod);
        }
        // Yc covers five branches: 0 picks c, 1 picks e, 2 picks b, 3 picks a, and 4 and up pick
        // d.
        String[] ycPicks = {"c", "e", "b", "a", "d", "d"};
        for (int id = 0; id < ycPicks.length; id++) {
            Yc yc = new Yc();
            assertArrayEquals(new Object[] {yc}, (Object[]) new YcSupplierDispatcher(yc, id).invoke());
            assertEquals(ycPicks[id], yc.lastMethod);
        }
    }

    @Test
    public void booleanFunctionUnboxesItsArgumentForSeAOrB() {
        String[] picks = {"a", "b", "b"};
        for (int id = 0; id < picks.length; id++) {
            Se se = new Se();
            // The argument must be a Boolean. It is passed on as the flag after the target, and
            // the target's return value comes back as the result.
            Object result = new BooleanFunctionDispatcher(se, id).invoke(Boolean.TRUE);
            assertEquals(picks[id], se.lastMethod);
            assertArrayEquals(new Object[] {se, true}, se.lastArgs);
            assertSame(se.lastArgs, result);
        }
    }

    @Test(expected = ClassCastException.class)
    public void booleanFunctionRejectsANonBoolean() {
        // A String is neither unboxed nor parsed, so "true" here throws ClassCastException.
        new BooleanFunctionDispatcher(new Se(), 0).invoke("true");
    }

    @Test
    public void stringSupplierPrefixesPassesOnOrReturnsItsText() {
        // Id 0 returns the text as it is and hands it, alone, to xi_2.lastM.
        assertEquals("t", new StringSupplierDispatcher("t", 0).invoke());
        assertArrayEquals(new Object[] {"t"}, xi_2.lastM);
        // These are the prefixes for ids 1 through 7, indexed by id minus one.
        String[] prefixes = {"handleJsCommand - ", "Callback - onExpand: ", "Callback - onOpen: ",
                "Callback - onOpenPrivacySheet: ", "Callback - onStorePicture: ", "Callback - onPlayVideo: ",
                "Callback - onCalendarEvent: "};
        for (int id = 1; id <= 7; id++) {
            assertEquals(prefixes[id - 1] + "t", new StringSupplierDispatcher("t", id).invoke());
            // Each prefixed id passes the prefix and the text separately to l3_2, while returning
            // them joined.
            assertArrayEquals(new Object[] {prefixes[id - 1], "t"}, l3_2.lastO);
        }
        // Id 8 gets no prefix, and id 9 gets the first prefix again.
        assertEquals("t", new StringSupplierDispatcher("t", 8).invoke());
        assertEquals(prefixes[0] + "t", new StringSupplierDispatcher("t", 9).invoke());
    }

    @Test
    public void stringSupplierGivesDebugLoggerItsMessage() {
        // b_2.c is static and set for this test only; the finally restores false so later tests
        // start from the same state.
        b_2.c = true;
        try {
            // logLazy is given the supplier, not a string, so the logger has to call it to get the
            // message built for id 2.
            DebugLogger.logLazy(new StringSupplierDispatcher("x", 2), "tag");
            assertEquals("Callback - onExpand: x", b_2.lastMessage);
            assertEquals("tag", b_2.lastTag);
        } finally {
            b_2.c = false;
        }
    }
}
