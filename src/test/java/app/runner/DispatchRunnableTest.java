/*
 * Checks that DispatchRunnable calls b on its c_2 controller for mode 0 and a for any other mode;
 * -1 shows that negative modes also fall through to a.
 */
package app.runner;

import static org.junit.Assert.assertEquals;

import com.five_corp.ad.internal.fullscreen.c_2;

import org.junit.Test;

public class DispatchRunnableTest {

    @Test
    public void modeZeroRunsBAndAnyOtherModeRunsA() {
        c_2 controller = new c_2();
        new DispatchRunnable(controller, 0).run();
        assertEquals("b", controller.lastCall);
        new DispatchRunnable(controller, -1).run();
        assertEquals("a", controller.lastCall);
    }
}
