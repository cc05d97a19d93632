/*
 * Checks, under Robolectric, that an ActivityLifecycleTracker registered on the application keeps
 * the current activity in ActivityHolder on start and on resume. It also checks that the tracker
 * posts an ActivityEvent to EventBus on resume and on pause, reading each one back as the bus's
 * last event.
 */
package io.bidmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import ah.ActivityEvent;
import mq.ActivityHolder;
import sl.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    /**
     * Casts the bus's most recent event, so this throws ClassCastException if the last thing
     * posted was not an ActivityEvent.
     */
    private static int lastEventType() {
        return ((ActivityEvent) EventBus.INSTANCE.getLastEvent()).getType();
    }

    @Test
    public void holdsTheActivityAndPostsResumeAndPauseEvents() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        assertSame(controller.get(), ActivityHolder.INSTANCE.getActivity().get());

        // Clearing the holder first shows that resume stores the activity again, rather than the
        // test seeing the value left over from start.
        ActivityHolder.INSTANCE.setActivity(null);
        controller.resume();
        assertSame(controller.get(), ActivityHolder.INSTANCE.getActivity().get());
        assertEquals(8, lastEventType());

        controller.pause();
        assertEquals(9, lastEventType());
    }
}
