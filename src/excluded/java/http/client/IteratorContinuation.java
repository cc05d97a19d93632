package http.client;

import java.util.Iterator;

import continuation.ContinuationBase;

import coroutine.Continuation2;

import engine.ClientCall;

public final class IteratorContinuation extends ContinuationBase {

    public Object result;

    public Iterator iterator;

    public ClientCall call;

    public int label;

    public IteratorContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The iterator and call persist between resumptions. On resume, it stores the result, sets
        // label's top bit and re-enters transformEach.
        this.label |= Integer.MIN_VALUE;
        return Transformers.transformEach(null, null, this);
    }
}
