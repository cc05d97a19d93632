/*
 * Saved coroutine state for Transformers.transformEach, which keeps the iterator and the current
 * call across a suspension. On resume it stores the result, sets the top bit of label and
 * re-enters transformEach.
 */
package http.client;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import engine.ClientCall;

public final class IteratorContinuation extends ContinuationImpl {

    public Object result;

    public Iterator iterator;

    public ClientCall call;

    public int label;

    public IteratorContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Transformers.transformEach(null, null, this);
    }
}
