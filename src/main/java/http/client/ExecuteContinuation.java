package http.client;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final RequestExecutor executor;

    public ExecuteContinuation(RequestExecutor requestExecutor, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.executor = requestExecutor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume, stores the result, sets label's top bit and re-enters the executor with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.executor.execute(null, this);
    }
}
