/*
 * Holds the resume state of the suspending NativeAdLoader.track. invokeSuspend saves the resumed
 * value, sets the sign bit of label and calls track again with nulls and itself, wrapping any
 * non-suspended outcome in a new j.
 */
package com.moloco.sdk.internal.publisher.nativead;

public final class TrackContinuation extends vs.c_2 {
    public Object result;
    public final NativeAdLoader loader;
    public int label;

    public TrackContinuation(NativeAdLoader nativeAdLoader, vs.c_2 completion) {
        super(completion);
        this.loader = nativeAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.loader.track(null, null, null, this);
        return outcome == us.a_2.COROUTINE_SUSPENDED ? outcome : new os.j(outcome);
    }
}
