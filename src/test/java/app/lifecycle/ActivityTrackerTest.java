/*
 * Checks under Robolectric that ActivityTracker, registered as lifecycle callbacks on the
 * application, forwards resume and pause to whatever stateSink holds. It also checks that
 * noControllerResumed is set when an activity resumes with no sink. Both fields are static, so
 * each test restores them afterwards.
 */
package app.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adapter.FullscreenAdWebViewRenderer;
import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void register() {
        app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
    }

    @After
    public void reset() {
        app.unregisterActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        ActivityTracker.stateSink = null;
        ActivityTracker.noControllerResumed = false;
    }

    @Test
    public void resumeAndPauseReachTheCurrentSink() {
        FullscreenAdWebViewRenderer sink = new FullscreenAdWebViewRenderer();
        ActivityTracker.stateSink = sink;
        // setup drives create, start and resume, so the sink is already resumed before pause is
        // called by hand.
        var activity = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(sink.isResumed());
        activity.pause();
        assertFalse(sink.isResumed());
        assertFalse(ActivityTracker.noControllerResumed);
    }

    @Test
    public void aResumeWithNoSinkIsNoted() {
        // Stops short of resume so the flag can be seen to change only at resume.
        var activity = Robolectric.buildActivity(Activity.class).create().start();
        assertFalse(ActivityTracker.noControllerResumed);
        activity.resume();
        assertTrue(ActivityTracker.noControllerResumed);
    }
}
