/*
 * Drives two native-ad continuations by hand. Resuming either one must store the step result on
 * the continuation, hand the continuation itself to NativeAdLoader, and set the sign bit of its
 * label to mark it as resumed. What reaches the caller then depends on what the loader returns: a
 * plain value finishes the chain and goes on to the Completion, while the suspension marker leaves
 * the Completion untouched.
 */
package com.moloco.sdk.internal.publisher.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Test;

public class NativeAdContinuationsTest {

    /** The caller's continuation: keeps what it is resumed with. */
    static final class Completion implements Continuation<Object> {
        Object resumedWith;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            // Java sees a Kotlin Result as the plain value on success, so a successful finish
            // stores the loader's value here as is.
            resumedWith = result;
        }
    }

    @Test
    public void nativeLoadHandsItsResultToTheLoaderAndTheLoadersResultOn() {
        NativeAdLoader loader = new NativeAdLoader();
        loader.returnValue = "native ad";
        Completion completion = new Completion();
        NativeLoadContinuation continuation = new NativeLoadContinuation(loader, completion);

        // The loader returns "native ad", so the chain completes and that value, not the step
        // result, is what the completion receives.
        continuation.resumeWith("step result");

        assertEquals("step result", continuation.result);
        assertSame(continuation, loader.lastContinuation);
        // Only the sign bit of label is checked here, whatever its lower bits hold.
        assertTrue((continuation.label & Integer.MIN_VALUE) != 0);
        assertEquals("native ad", completion.resumedWith);
    }

    @Test
    public void loadAdHandsItsResultToTheLoaderAndWaitsWhileItSuspends() {
        NativeAdLoader loader = new NativeAdLoader();
        // Returning the suspension marker means the caller will be resumed later, so resumeWith
        // has to stop without resuming completion.
        loader.returnValue = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Completion completion = new Completion();
        LoadAdContinuation continuation = new LoadAdContinuation(loader, completion);

        continuation.resumeWith("step result");

        assertEquals("step result", continuation.result);
        assertSame(continuation, loader.lastContinuation);
        assertTrue((continuation.label & Integer.MIN_VALUE) != 0);
        // null shows completion was never resumed.
        assertNull(completion.resumedWith);
    }
}
