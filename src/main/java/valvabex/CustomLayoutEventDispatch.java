/*
 * Six static methods share the listener-and-custom-layout signature and have empty bodies, so
 * calling any of them leaves both arguments untouched and returns immediately. The class is
 * abstract, so it cannot be instantiated with new.
 */
package valvabex;

import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdCustomLayoutEventListener;

/** No-op handlers for custom layout listener events. */
public abstract class CustomLayoutEventDispatch {
    /**
     * Null arguments are accepted, since neither is dereferenced.
     */
    public static void onCustomLayoutEvent1(FiveAdCustomLayoutEventListener listener, FiveAdCustomLayout fiveAdCustomLayout) {
    }

    public static void onCustomLayoutEvent2(FiveAdCustomLayoutEventListener listener, FiveAdCustomLayout fiveAdCustomLayout) {
    }

    public static void onCustomLayoutEvent3(FiveAdCustomLayoutEventListener listener, FiveAdCustomLayout fiveAdCustomLayout) {
    }

    public static void onCustomLayoutEvent4(FiveAdCustomLayoutEventListener listener, FiveAdCustomLayout fiveAdCustomLayout) {
    }

    public static void onCustomLayoutEvent5(FiveAdCustomLayoutEventListener listener, FiveAdCustomLayout fiveAdCustomLayout) {
    }

    public static void onCustomLayoutEvent6(FiveAdCustomLayoutEventListener listener, FiveAdCustomLayout fiveAdCustomLayout) {
    }
}
