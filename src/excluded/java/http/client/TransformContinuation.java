package http.client;

import core.Unit;

import coroutine.Continuation2;

import continuation.ContinuationBase;

public final class TransformContinuation extends ContinuationBase {

    public Object result;

    public int label;

    public TransformContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then re-enters Transformers.transform with this continuation
        // as the saved state.
        this.label |= Integer.MIN_VALUE;
        Transformers.transform(null, null, null, this);
        return Unit.INSTANCE;
    }
}
