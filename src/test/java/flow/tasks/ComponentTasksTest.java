/*
 * Checks two flow tasks that choose their action by a kind. ComponentCallbackTask either fires its
 * callback or passes it to f_2. ComponentExecTask hands a component, context, callback and JSON to
 * the executor's d or e method.
 */
package flow.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.context.a_2;
import com.vallania.sdk.flow.executor.c_2;
import com.vallania.sdk.flow.f_2;

import org.json.JSONObject;
import org.junit.Test;

public class ComponentTasksTest {

    /**
     * JUnit makes a new test instance for each method, so fired starts at zero in every test.
     */
    private int fired;
    private final IComponent.ComponentCallback callback = () -> fired++;

    @Test
    public void callbackTaskOfKindZeroFiresTheCallbackItself() {
        // f_2.lastCallback is static, so it is cleared first; a value left by another test would
        // otherwise fail the null check.
        f_2.lastCallback = null;
        new ComponentCallbackTask(callback, 0).run();
        assertEquals(1, fired);
        assertNull(f_2.lastCallback);
    }

    @Test
    public void callbackTaskOfOtherKindsHandsTheCallbackToTheFlow() {
        // Other kinds do not fire the callback, so fired stays at 0.
        new ComponentCallbackTask(callback, 1).run();
        assertSame(callback, f_2.lastCallback);
        assertEquals(0, fired);
    }

    @Test
    public void execTaskRunsTheComponentThroughDForKindZeroAndEOtherwise() {
        c_2 executor = new c_2();
        IComponent component = new IComponent() { };
        a_2 context = new a_2();
        JSONObject json = new JSONObject();
        Object[] given = {component, context, callback, json};

        // Kind 0 passes the four values unchanged and in order.
        new ComponentExecTask(executor, component, context, callback, json, 0).run();
        assertEquals("d", executor.lastMethod);
        assertArrayEquals(given, executor.lastArgs);

        // The executor is reused, so its record now reflects only the kind 1 call.
        new ComponentExecTask(executor, component, context, callback, json, 1).run();
        assertEquals("e", executor.lastMethod);
        assertArrayEquals(given, executor.lastArgs);
    }
}
