/*
 * Holds the resume state of a suspended fetchChunk call on a FullscreenAdWebViewRenderer.
 * invokeSuspend saves the resumed value in result, sets the sign bit of label (the Kotlin flag for
 * a resume) and calls fetchChunk again with this object. A COROUTINE_SUSPENDED outcome passes
 * through; any other outcome is wrapped in a new j.
 */
package com.moloco.sdk.acm.http;

import java.io.Serializable;

import os.j;

import zr.u_2;

public final class ChunkContinuation extends vs.c_2 {
    public Object result;
    public final FullscreenAdWebViewRenderer renderer;
    public u_2 track;
    public FullscreenAdWebViewRenderer owner;
    public int label;

    public ChunkContinuation(FullscreenAdWebViewRenderer fullscreenAdWebViewRenderer, vs.c_2 completion) {
        super(completion);
        this.renderer = fullscreenAdWebViewRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable outcome = this.renderer.fetchChunk(0L, null, null, this);
        return outcome == us.a_2.COROUTINE_SUSPENDED ? outcome : new j(outcome);
    }
}
