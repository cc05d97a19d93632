/*
 * Exercises TimedInvoker, which holds two captured values, a millisecond count and a kind. On
 * invoke it forwards all three values to one of two targets, chosen by the kind, and returns that
 * call's result unchanged.
 */
package dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.inmobi.media.q_2;
import com.inmobi.media.x9_2;

import kotlin.jvm.internal.h0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yads.q05;

@RunWith(RobolectricTestRunner.class)
public class TimedInvokerTest {

    @Test
    public void kindZeroCallsTheYandexSideAndReturnsItsResult() {
        h0_2 ref = new h0_2();
        q05 target = new q05();
        Object result = new TimedInvoker(ref, target, 500L, 0).invoke();
        // Kind 0 passes the captured values in order with the long boxed, and q05.lastA must hold
        // exactly those values.
        assertArrayEquals(new Object[] {ref, target, 500L}, q05.lastA);
        // The invoke result must be that very array, so the target's return value comes back as
        // is.
        assertSame(q05.lastA, result);
    }

    @Test
    public void otherKindsCallTheInMobiSideAndReturnItsResult() {
        x9_2 target = new x9_2();
        Context context = RuntimeEnvironment.getApplication();
        Object result = new TimedInvoker(target, context, 750L, 1).invoke();
        assertArrayEquals(new Object[] {target, context, 750L}, q_2.lastA);
        assertSame(q_2.lastA, result);
    }

    @Test(expected = ClassCastException.class)
    public void capturedValuesOfTheWrongTypeThrow() {
        // Kind 0 expects an h0_2 and a q05 in the first two places. An x9_2 there ends in
        // ClassCastException rather than a fallback to the other kind.
        new TimedInvoker(new x9_2(), new q05(), 1L, 0).invoke();
    }
}
