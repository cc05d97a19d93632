/*
 * Seven static methods share the interstitial listener-and-ad signature and have empty bodies. A
 * call reads neither argument, invokes nothing on the listener and returns at once. The class is
 * abstract, so it cannot be created directly with new.
 */
package valvabex;

import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;

/** No-op handlers for interstitial listener events. */
public abstract class InterstitialEventDispatch {
    /**
     * Null for either argument is accepted, as neither is dereferenced.
     */
    public static void onInterstitialEvent1(FiveAdInterstitialEventListener listener,FiveAdInterstitial fiveAdInterstitial) {
    }

    public static void onInterstitialEvent2(FiveAdInterstitialEventListener listener,FiveAdInterstitial fiveAdInterstitial) {
    }

    public static void onInterstitialEvent3(FiveAdInterstitialEventListener listener,FiveAdInterstitial fiveAdInterstitial) {
    }

    public static void onInterstitialEvent4(FiveAdInterstitialEventListener listener,FiveAdInterstitial fiveAdInterstitial) {
    }

    public static void onInterstitialEvent5(FiveAdInterstitialEventListener listener,FiveAdInterstitial fiveAdInterstitial) {
    }

    public static void onInterstitialEvent6(FiveAdInterstitialEventListener listener,FiveAdInterstitial fiveAdInterstitial) {
    }

    public static void onInterstitialEvent7(FiveAdInterstitialEventListener listener,FiveAdInterstitial fiveAdInterstitial) {
    }
}
