/*
 * Forwards the value passed to a, along with the stored load-reward callback, to the stored
 * AdLoader; the code set at construction chooses the method.
 */
package valvabex;

import com.five_corp.ad.AdLoader;

public final class RewardAdResultHandler implements com.five_corp.ad.h_2 {
    public final int callbackType;

    public final AdLoader loader;
    public final AdLoader.LoadRewardAdCallback callback;

    public RewardAdResultHandler(AdLoader adLoader, AdLoader.LoadRewardAdCallback loadRewardAdCallback, int callbackType) {
        this.callbackType = callbackType;
        this.loader = adLoader;
        this.callback = loadRewardAdCallback;
    }

    @Override
    public final void a(com.five_corp.ad.internal.context.h_2 errorInfo) {
        // Code 0 calls loader.b, and any other code calls loader.a.
        switch(this.callbackType) {
            case 0:
                loader.b(callback, errorInfo);
                break;
            default:
                loader.a(callback, errorInfo);
                break;
        }
    }
}
