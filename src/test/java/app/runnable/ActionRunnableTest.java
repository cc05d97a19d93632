/*
 * Checks that ActionRunnable calls d, c or e on its r_2 presenter for types 0, 1 and 2, read back
 * from the presenter's lastCall.
 */
package app.runnable;

import static org.junit.Assert.assertEquals;

import com.vungle.ads.internal.presenter.r_2;

import org.junit.Test;

public class ActionRunnableTest {

    @Test
    public void runsDCOrEByType() {
        r_2 presenter = new r_2();
        new ActionRunnable(presenter, 0).run();
        assertEquals("d", presenter.lastCall);
        new ActionRunnable(presenter, 1).run();
        assertEquals("c", presenter.lastCall);
        new ActionRunnable(presenter, 2).run();
        assertEquals("e", presenter.lastCall);
    }
}
