/*
 * Checks under Robolectric, which lets a real View be built, that the end-card listeners and
 * runnables pick a method of their target by an integer type. Each target records its last call as
 * a method name, along with the View, coordinates, flag or targets it received. Every test makes
 * one synchronous call and then reads that record.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.vallania.sdk.base.network.bean.e_2;
import com.vallania.sdk.flow.components.endcard.i_2;
import com.vallania.sdk.flow.components.endcard.l_2;
import com.vallania.sdk.flow.components.endcard.o_2;
import com.vallania.sdk.flow.components.endcard.t_2;
import com.vallania.sdk.flow.components.endcard.u_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndCardListenersTest {

    /**
     * One View is shared by every call, so assertSame can show that it is passed through
     * untouched.
     */
    private final View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void actionClickGoesToAForTypeZeroAndBOtherwise() {
        i_2 action = new i_2();
        // Type 0 selects a, and any other value selects b: 1 here, and 2 for the layout listener.
        new EndCardActionClickListener(action, 0).onClick(view);
        assertEquals("a", action.lastCall);
        new EndCardActionClickListener(action, 1).onClick(view);
        assertEquals("b", action.lastCall);
        assertSame(view, action.lastView);
    }

    @Test
    public void layoutClickGoesToAForTypeZeroAndBOtherwise() {
        l_2 layout = new l_2();
        new EndCardLayoutClickListener(layout, 0).onClick(view);
        assertEquals("a", layout.lastCall);
        new EndCardLayoutClickListener(layout, 2).onClick(view);
        assertEquals("b", layout.lastCall);
        assertSame(view, layout.lastView);
    }

    @Test
    public void viewClickGoesToAForTypeZeroAndBOtherwise() {
        u_2 endCardView = new u_2();
        new EndCardViewClickListener(endCardView, 0).onClick(view);
        assertEquals("a", endCardView.lastCall);
        new EndCardViewClickListener(endCardView, 1).onClick(view);
        assertEquals("b", endCardView.lastCall);
        assertSame(view, endCardView.lastView);
    }

    @Test
    public void touchGoesToAForTypeZeroAndBOtherwiseWithItsCoordinates() {
        l_2 layout = new l_2();
        // Only the second call's coordinates are checked, so they must overwrite the first call's
        // 3 and 4.
        new EndCardTouchListener(layout, 0).a(view, 3f, 4f);
        assertEquals("a", layout.lastCall);
        new EndCardTouchListener(layout, 1).a(view, 5f, 6f);
        assertEquals("b", layout.lastCall);
        assertSame(view, layout.lastView);
        assertEquals(5f, layout.lastX, 0f);
        assertEquals(6f, layout.lastY, 0f);
    }

    @Test
    public void layoutRunnableRunsDHOrFByType() {
        l_2 layout = new l_2();
        // Types 0, 1 and 2 select d, h and f in that order, so each case is checked on its own.
        new EndCardRunnable(layout, 0).run();
        assertEquals("d", layout.lastCall);
        new EndCardRunnable(layout, 1).run();
        assertEquals("h", layout.lastCall);
        new EndCardRunnable(layout, 2).run();
        assertEquals("f", layout.lastCall);
    }

    @Test
    public void taskRunnableRunsTheControllerStepOfItsType() {
        t_2 controller = new t_2();
        // o_2.last is static, so it is cleared first. Type 0 hands the controller to o_2, while
        // types 1 and 2 call q and a(true) on the controller itself.
        o_2.last = null;
        new EndCardTaskRunnable(controller, 0).run();
        assertSame(controller, o_2.last);
        new EndCardTaskRunnable(controller, 1).run();
        assertEquals("q", controller.lastCall);
        new EndCardTaskRunnable(controller, 2).run();
        assertEquals("a(boolean)", controller.lastCall);
        assertTrue(controller.lastFlag);
    }

    @Test
    public void forwarderPassesTouchesAndTargetsUnchanged() {
        t_2 controller = new t_2();
        // Each a overload of the forwarder passes its arguments unchanged to the matching
        // controller method; lastCall records the parameter types to tell the overloads apart.
        EndCardForwarder forwarder = new EndCardForwarder(controller);
        forwarder.a(7f, 8f);
        assertEquals("a(float,float)", controller.lastCall);
        assertEquals(7f, controller.lastX, 0f);
        assertEquals(8f, controller.lastY, 0f);
        e_2 targets = new e_2();
        forwarder.a(targets);
        assertSame(targets, controller.lastTargets);
    }
}
