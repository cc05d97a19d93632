package com.moloco.sdk.internal.publisher.nativead;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for the Moloco SDK's NativeAdLoader, with only the two suspend entry points the
 * continuations resume. Each keeps the arguments of its last call and returns {@link #returnValue},
 * which a caller sets.
 */
public final class NativeAdLoader {
    public Object returnValue;
    public Object lastArg;
    public long lastTime;
    public Continuation lastContinuation;

    public Object loadNative(Object arg, long time, Continuation continuation) {
        this.lastArg = arg;
        this.lastTime = time;
        this.lastContinuation = continuation;
        return this.returnValue;
    }

    public static Object loadAd(NativeAdLoader loader, Object arg, long time, Continuation continuation) {
        loader.lastArg = arg;
        loader.lastTime = time;
        loader.lastContinuation = continuation;
        return loader.returnValue;
    }
}
