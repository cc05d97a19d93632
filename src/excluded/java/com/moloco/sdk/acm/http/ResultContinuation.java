/*
 * Holds the resume state of a suspended fetchResult call on a FullscreenAdWebViewRenderer.
 * invokeSuspend saves the resumed value, sets the sign bit of label and calls fetchResult again
 * with this object, wrapping any outcome other than COROUTINE_SUSPENDED in a new j.
 */
package com.moloco.sdk.acm.http;

import os.j;

public final class ResultContinuation extends vs.c_2 {
    public Object result;
    public final FullscreenAdWebViewRenderer renderer;
    public int label;

    public ResultContinuation(FullscreenAdWebViewRenderer fullscreenAdWebViewRenderer, vs.c_2 completion) {
        super(completion);
        this.renderer = fullscreenAdWebViewRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.renderer.fetchResult(null, null, this);
        return outcome == us.a_2.COROUTINE_SUSPENDED ? outcome : new j(outcome);
    }
}
