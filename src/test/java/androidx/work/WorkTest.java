/*
 * Runs under Robolectric because it builds android.net.Uri values. It checks that Constraints and
 * ContentUriTrigger compare by value and that DirectExecutor runs work inline. The constraints
 * helper fixes every argument except the network type and the trigger set, so each comparison
 * varies only those two.
 */
package androidx.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WorkTest {
    private static final Uri URI = Uri.parse("content://media/external");

    private static Constraints constraints(int networkType, Set<ContentUriTrigger> triggers) {
        // Network type 1 with no triggers must equal Constraints.NONE in the first test, so a
        // change to NONE's fields or to this argument order breaks that assertion.
        return new Constraints(networkType, false, false, false, false, -1L, -1L, triggers);
    }

    @Test
    public void constraintsCompareAsValues() {
        Constraints same = constraints(1, Collections.emptySet());
        assertEquals(Constraints.NONE, same);
        assertEquals(Constraints.NONE.hashCode(), same.hashCode());
        assertNotEquals(Constraints.NONE, constraints(2, Collections.emptySet()));
        // Two triggers built separately, in separate sets, must still give equal Constraints, so
        // the trigger set is compared by content rather than by identity.
        Constraints withTrigger = constraints(1, Collections.singleton(new ContentUriTrigger(true, URI)));
        assertEquals(withTrigger, constraints(1, Collections.singleton(new ContentUriTrigger(true, URI))));
        assertNotEquals(Constraints.NONE, withTrigger);
    }

    @Test
    public void contentUriTriggersCompareByUriAndDescendantsFlag() {
        ContentUriTrigger trigger = new ContentUriTrigger(true, URI);
        // The Uri is parsed afresh from the same text, so equality cannot rest on both triggers
        // sharing the URI instance.
        assertEquals(trigger, new ContentUriTrigger(true, Uri.parse("content://media/external")));
        assertEquals(trigger.hashCode(), new ContentUriTrigger(true, URI).hashCode());
        assertNotEquals(trigger, new ContentUriTrigger(false, URI));
        assertNotEquals(trigger, new ContentUriTrigger(true, Uri.parse("content://media/internal")));
    }

    @Test
    public void directExecutorRunsTheTaskAtOnceOnTheCallingThread() {
        List<Thread> ran = new ArrayList<>();
        DirectExecutor.INSTANCE.execute(() -> ran.add(Thread.currentThread()));
        assertEquals(1, ran.size());
        assertSame(Thread.currentThread(), ran.get(0));
    }
}
