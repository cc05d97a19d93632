/*
 * Checks that each AdProcessEvent constant, and AdProcessFailEvent, call the matching method of an
 * AdProcessCallback. It uses a dynamic proxy that records each method name and its arguments in
 * call order, so no hand-written fake callback is needed.
 */
package io.bidmachine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import fr.AdProcessError;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdProcessEventTest {

    private final List<String> calls = new ArrayList<>();
    private final List<Object> args = new ArrayList<>();
    /**
     * The handler appends every invoked method name to calls and its arguments to args. Its
     * argument array is null for no-argument methods, hence the check. Returning null suits void
     * methods, but a primitive return type would throw NullPointerException on unboxing.
     */
    private final AdProcessCallback callback = (AdProcessCallback) Proxy.newProxyInstance(
            AdProcessCallback.class.getClassLoader(), new Class<?>[] {AdProcessCallback.class},
            (proxy, method, a) -> {
                calls.add(method.getName());
                if (a != null) args.addAll(Arrays.asList(a));
                return null;
            });

    @Test
    public void eachEventCallsItsCallbackMethod() {
        AdProcessEvent[] events = {AdProcessEvent.CLOSED, AdProcessEvent.DESTROY, AdProcessEvent.EXPIRED,
                AdProcessEvent.FILL_AD, AdProcessEvent.FINISHED, AdProcessEvent.LOAD_SUCCESS, AdProcessEvent.SHOWN};
        for (AdProcessEvent event : events) {
            event.invoke(callback);
        }
        // The comparison is ordered and exact, so each event must call exactly one callback method
        // and nothing else.
        assertArrayEquals(new String[] {"processClosed", "processDestroy", "processExpired", "processFillAd",
                "processFinished", "processLoadSuccess", "processShown"}, calls.toArray());
    }

    @Test
    public void failEventReportsLoadFailAtIndexZeroAndShowFailOtherwise() {
        AdProcessError error = new AdProcessError();
        // The second argument picks the method: 0 gives processLoadFail and 1 gives
        // processShowFail. Both receive the same error instance, which args then holds twice.
        new AdProcessFailEvent(error, 0).invoke(callback);
        new AdProcessFailEvent(error, 1).invoke(callback);
        assertEquals(Arrays.asList("processLoadFail", "processShowFail"), calls);
        assertEquals(Arrays.asList(error, error), args);
    }
}
