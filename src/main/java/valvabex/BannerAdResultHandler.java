/*
 * Implements the single callback method a by forwarding its argument, with the stored load-banner
 * callback and placement id, to the stored AdLoader. The code fixed at construction picks which
 * loader method runs.
 */
package valvabex;

import com.five_corp.ad.AdLoader;

public final class BannerAdResultHandler implements com.five_corp.ad.h_2 {
    public final int callbackType;

    public final AdLoader loader;
    public final AdLoader.LoadBannerAdCallback callback;
    public final int placementId;

    public BannerAdResultHandler(AdLoader adLoader, AdLoader.LoadBannerAdCallback loadBannerAdCallback, int placementId, int callbackType) {
        this.callbackType = callbackType;
        this.loader = adLoader;
        this.callback = loadBannerAdCallback;
        this.placementId = placementId;
    }

    @Override
    public final void a(com.five_corp.ad.internal.context.h_2 errorInfo) {
        // Code 0 calls loader.b, and any other value, negatives included, calls loader.a;
        // NativeAdResultHandler uses the opposite mapping.
        switch(this.callbackType) {
            case 0:
                loader.b(callback, placementId, errorInfo);
                break;
            default:
                loader.a(callback, placementId, errorInfo);
                break;
        }
    }
}
