/*
 * Holds the resume state of the suspending NativeAdLoader.loadAd and extends Kotlin's
 * ContinuationImpl. invokeSuspend saves the resumed value, sets the sign bit of label and calls
 * loadAd again with null, 0L and this object. It returns loadAd's result as is, with no wrapping.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.TimerEvent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAdContinuation extends ContinuationImpl {
    public TimerEvent adInfo;
    public NativeAdLoader listener;
    public Object result;
    public final NativeAdLoader loader;
    public int label;
    public String requestId;

    public LoadAdContinuation(NativeAdLoader nativeAdLoader, Continuation completion) {
        super(completion);
        this.loader = nativeAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NativeAdLoader.loadAd(this.loader, null, 0L, this);
    }
}
