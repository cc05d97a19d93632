/**
 * Stand-in for com.five_corp.ad.AdLoader of the Five ad SDK, with its obfuscated members a and b;
 * not the real SDK. It loads nothing and only keeps the last call it was given.
 */
package com.five_corp.ad;

import com.five_corp.ad.internal.context.h_2;

public class AdLoader {
    public interface LoadBannerAdCallback {
    }

    public interface LoadInterstitialAdCallback {
    }

    public interface LoadNativeAdCallback {
    }

    public interface LoadRewardAdCallback {
    }

    /** Name and arguments of the last call. */
    public String lastMethod;
    public Object[] lastArgs;

    private void record(String method, Object... args) {
        lastMethod = method;
        lastArgs = args;
    }

    public void a(LoadBannerAdCallback callback, int placementId, h_2 errorInfo) {
        record("a", callback, placementId, errorInfo);
    }

    public void b(LoadBannerAdCallback callback, int placementId, h_2 errorInfo) {
        record("b", callback, placementId, errorInfo);
    }

    public void a(LoadInterstitialAdCallback callback, h_2 errorInfo) {
        record("a", callback, errorInfo);
    }

    public void b(LoadInterstitialAdCallback callback, h_2 errorInfo) {
        record("b", callback, errorInfo);
    }

    public void a(LoadNativeAdCallback callback, int placementId, h_2 errorInfo) {
        record("a", callback, placementId, errorInfo);
    }

    public void b(LoadNativeAdCallback callback, int placementId, h_2 errorInfo) {
        record("b", callback, placementId, errorInfo);
    }

    public void a(LoadRewardAdCallback callback, h_2 errorInfo) {
        record("a", callback, errorInfo);
    }

    public void b(LoadRewardAdCallback callback, h_2 errorInfo) {
        record("b", callback, errorInfo);
    }
}
