package dispatch2;

import android.adservices.topics.GetTopicsRequest;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import com.five_corp.ad.AdReportDialogActivity;

/**
 * Thin wrappers around calls missing on older Android levels; callers must check the runtime level
 * before using them.
 */
public abstract class AdSdkHelpers {

    /**
     * Type 0 is the open (enter) transition and type 1 the close (exit) one. Both animation
     * arguments are 0, so the overridden transition plays with no animation.
     */
    public static void enterActivityTransition(AdReportDialogActivity adReportDialogActivity) {
        adReportDialogActivity.overrideActivityTransition(0, 0, 0);
    }

    public static void exitActivityTransition(AdReportDialogActivity adReportDialogActivity) {
        adReportDialogActivity.overrideActivityTransition(1, 0, 0);
    }

    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * Mode 2 makes the surface follow window attachment rather than view visibility.
     */
    public static void setSurfaceLifecycleAttached(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }

    public static SurfaceSyncGroup createSurfaceSyncGroup() {
        // The string only names the group.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static MediaPlayer createMediaPlayer(Context context) {
        return new MediaPlayer(context);
    }

    public static GetTopicsRequest.Builder withAdsSdkName(GetTopicsRequest.Builder builder) {
        // Returns the builder it was given, now naming the SDK the topics request is attributed
        // to.
        return builder.setAdsSdkName("com.google.android.gms.ads");
    }
}
