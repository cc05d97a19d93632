/*
 * Saved coroutine state for RequestExecutor.execute. On resume it stores the result, sets the top
 * bit of label and calls execute again with itself as continuation.
 */
package http.client;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final RequestExecutor executor;

    public ExecuteContinuation(RequestExecutor executor, ContinuationImpl completion) {
        super(completion);
        this.executor = executor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.executor.execute(null, this);
    }
}
