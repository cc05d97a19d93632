/*
 * Drives a request handler through a hand-built suspend state machine in which execute is both the
 * first call and the re-entry point. A first call wraps the caller's continuation in a new
 * ExecuteContinuation at label 0. A continuation that comes back with the sign bit of its label
 * set is treated as a resumption, and its stored result is returned.
 */
package http.client;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Executes a request through its handler, suspending where the handler suspends.
 */
public final class RequestExecutor {

    public final RequestHandler handler;

    public RequestExecutor(RequestHandler handler) {
        this.handler = handler;
    }

    /**
     * Returns the handler's result for request, or COROUTINE_SUSPENDED; once resumed, the
     * handler's result goes to continuation.
     */
    public Object execute(Object request, ContinuationImpl continuation) {
        ExecuteContinuation state;
        // Only this executor's own state with the sign bit set counts as a re-entry; clearing the
        // bit restores the label, turning MIN_VALUE + 1 into 1.
        if (continuation instanceof ExecuteContinuation && ((ExecuteContinuation) continuation).executor == this
                && (((ExecuteContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ExecuteContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ExecuteContinuation(this, continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                state.label = 1;
                // The label is set before the call so that a resumption lands in case 1; a
                // COROUTINE_SUSPENDED result passes straight out.
                return handler.handle((HttpRequestBuilder) request, state);
            case 1:
                ResultKt.throwOnFailure(state.result);
                // throwOnFailure above rethrows a failed result; otherwise this is the handler's
                // value.
                return state.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
