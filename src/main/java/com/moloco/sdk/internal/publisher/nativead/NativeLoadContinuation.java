/*
 * Holds the resume state of the suspending loadNative on a NativeAdLoader and extends Kotlin's
 * ContinuationImpl. invokeSuspend saves the resumed value, sets the sign bit of label and calls
 * loadNative again with null, 0L and itself, returning the result unchanged.
 */
package com.moloco.sdk.internal.publisher.nativead;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NativeLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NativeAdLoader loader;

    public NativeLoadContinuation(NativeAdLoader nativeAdLoader, Continuation completion) {
        super(completion);
        this.loader = nativeAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadNative(null, 0L, this);
    }
}
