/*
 * Wraps newer Android APIs in small static methods. These cover activity transition overrides,
 * topics request builders, surface lifecycle and sync groups, and a media player bound to a
 * context.
 */
package dispatch2;

import android.adservices.topics.GetTopicsRequest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import com.five_corp.ad.AdReportDialogActivity;

public abstract class AdSdkHelpers {

    /**
     * Passing 0 for both the enter and exit animation resources removes the open transition
     * animation for the dialog activity.
     */
    public static void enterActivityTransition(AdReportDialogActivity adReportDialogActivity) {
        adReportDialogActivity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
    }

    /**
     * Same as the method above, applied to the close transition.
     */
    public static void exitActivityTransition(AdReportDialogActivity adReportDialogActivity) {
        adReportDialogActivity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
    }

    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * The surface follows window attachment rather than view visibility.
     */
    public static void setSurfaceLifecycleAttached(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT);
    }

    /**
     * Each call creates a separate sync group, but every group gets the same fixed name.
     */
    public static SurfaceSyncGroup createSurfaceSyncGroup() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static MediaPlayer createMediaPlayer(Context context) {
        return new MediaPlayer(context);
    }

    /**
     * Sets the ads SDK name on the given builder and returns the builder, so the call can be
     * chained after newTopicsRequestBuilder.
     */
    public static GetTopicsRequest.Builder withAdsSdkName(GetTopicsRequest.Builder builder) {
        return builder.setAdsSdkName("com.google.android.gms.ads");
    }
}
