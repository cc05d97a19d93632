package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.TimerEvent;

public final class LoadAdContinuation extends vs.c_2 {
    public TimerEvent adInfo;
    public NativeAdLoader listener;
    public Object result;
    public final NativeAdLoader loader;
    public int label;
    public String requestId;

    public LoadAdContinuation(NativeAdLoader nativeAdLoader, vs.c_2 completion) {
        super(completion);
        this.loader = nativeAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label on each resume and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        // The result of loadAd is returned as is, with no check for the suspension marker.
        return NativeAdLoader.loadAd(this.loader, null, 0L, this);
    }
}
