package http.client;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public TransformContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters Transformers.transform with this continuation
        // as the saved state, and hands on what it returns.
        this.label |= Integer.MIN_VALUE;
        return Transformers.transform(null, null, null, this);
    }
}
