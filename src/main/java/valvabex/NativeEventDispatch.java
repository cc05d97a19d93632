/*
 * Six static methods take a native-ad listener and an ad, dereference neither and return
 * immediately, so any call, even with null arguments, has no effect. The class is abstract, so it
 * cannot be created with new.
 */
package valvabex;

import com.five_corp.ad.FiveAdNative;
import com.five_corp.ad.FiveAdNativeEventListener;

/** No-op handlers for native ad listener events. */
public abstract class NativeEventDispatch {


    public static void onNativeEvent1(FiveAdNativeEventListener listener,FiveAdNative ad) {
    }

    public static void onNativeEvent2(FiveAdNativeEventListener listener,FiveAdNative ad) {
    }

    public static void onNativeEvent3(FiveAdNativeEventListener listener,FiveAdNative ad) {
    }

    public static void onNativeEvent4(FiveAdNativeEventListener listener,FiveAdNative ad) {
    }

    public static void onNativeEvent5(FiveAdNativeEventListener listener,FiveAdNative ad) {
    }

    public static void onNativeEvent6(FiveAdNativeEventListener listener,FiveAdNative ad) {
    }

}
