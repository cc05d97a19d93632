/*
 * Seven static methods share the video-reward listener-and-ad signature and have empty bodies. A
 * call returns at once without reading its arguments or invoking the listener. The class is
 * abstract, so it cannot be instantiated with new.
 */
package valvabex;

import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;

/** No-op handlers for video reward listener events. */
public abstract class VideoRewardEventDispatch {
    /**
     * Passing null for either argument has no effect here, as neither is dereferenced.
     */
    public static void onVideoRewardEvent1(FiveAdVideoRewardEventListener listener,FiveAdVideoReward fiveAdVideoReward) {
    }

    public static void onVideoRewardEvent2(FiveAdVideoRewardEventListener listener,FiveAdVideoReward fiveAdVideoReward) {
    }

    public static void onVideoRewardEvent3(FiveAdVideoRewardEventListener listener,FiveAdVideoReward fiveAdVideoReward) {
    }

    public static void onVideoRewardEvent4(FiveAdVideoRewardEventListener listener,FiveAdVideoReward fiveAdVideoReward) {
    }

    public static void onVideoRewardEvent5(FiveAdVideoRewardEventListener listener,FiveAdVideoReward fiveAdVideoReward) {
    }

    public static void onVideoRewardEvent6(FiveAdVideoRewardEventListener listener,FiveAdVideoReward fiveAdVideoReward) {
    }

    public static void onVideoRewardEvent7(FiveAdVideoRewardEventListener listener,FiveAdVideoReward fiveAdVideoReward) {
    }
}
