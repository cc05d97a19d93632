/*
 * Checks three small Android helpers in AdSdkHelpers. The enter and exit calls must each override
 * exactly one of an activity's open or close transitions. The Topics request builder must carry
 * the ads SDK name, and a SurfaceView must be set to tie its surface to window attachment.
 * Robolectric shadows and reflection read back state that the platform offers no getter for.
 */
package dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.SurfaceView;

import com.five_corp.ad.AdReportDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdSdkHelpersTest {

    @Test
    public void enterOverridesTheOpenTransitionAndExitTheCloseOne() {
        AdReportDialogActivity entering = Robolectric.buildActivity(AdReportDialogActivity.class).get();
        AdSdkHelpers.enterActivityTransition(entering);
        // Open and close overrides are recorded separately, so the enter call must set only the
        // open one and leave close null.
        assertNotNull(shadowOf(entering).getOverriddenActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN));
        assertNull(shadowOf(entering).getOverriddenActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE));

        // A fresh activity is used, so the open override set by the enter call cannot hide a
        // missing close override.
        AdReportDialogActivity exiting = Robolectric.buildActivity(AdReportDialogActivity.class).get();
        AdSdkHelpers.exitActivityTransition(exiting);
        assertNotNull(shadowOf(exiting).getOverriddenActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE));
        assertNull(shadowOf(exiting).getOverriddenActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN));
    }

    @Test
    public void topicsRequestNamesTheAdsSdk() {
        // build() is called on the builder that withAdsSdkName returns, so the helper must hand
        // back a builder that keeps the name.
        assertEquals("com.google.android.gms.ads",
                AdSdkHelpers.withAdsSdkName(AdSdkHelpers.newTopicsRequestBuilder()).build().getAdsSdkName());
    }

    @Test
    public void surfaceFollowsAttachment() {
        SurfaceView surfaceView = new SurfaceView(RuntimeEnvironment.getApplication());
        AdSdkHelpers.setSurfaceLifecycleAttached(surfaceView);
        // SurfaceView has no public getter for this strategy, so the private field is read by
        // reflection and unboxed to compare with the constant.
        assertEquals(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT,
                (int) ReflectionHelpers.getField(surfaceView, "mRequestedSurfaceLifecycleStrategy"));
    }
}
