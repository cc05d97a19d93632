/*
 * Request hook step that sets the User-Agent header on outgoing requests. invoke makes a fresh
 * instance with the same agent string on the given continuation, stores the RequestBuilder in it
 * and runs it at once. The hook context and the third argument are not kept. invokeSuspend logs a
 * trace line with the request URL and then sets the header to the agent string.
 */
package http.client;

import io.bidmachine.w1_2;

import java.util.List;

import functions.Function4;

import core.Unit;

import coroutine.Continuation2;

import intrinsics.CoroutineSuspended;

import plugin.HookContext;

import protocol.HttpHeaders;

import request.RequestBuilder;

import continuation.ContinuationImpl;

public final class UserAgentInterceptor extends ContinuationImpl implements Function4 {

    /**
     * Assigned only on the per-call copy made by invoke; on the hook instance itself it stays
     * null, so invokeSuspend must run on a copy.
     */
    public RequestBuilder request;

    /**
     * Carried from instance to copy unchanged, so every request handled by one hook gets the same
     * value.
     */
    public final String agent;

    public UserAgentInterceptor(String str, Continuation2 continuation2) {
        super(4, continuation2);
        this.agent = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        w1_2.Q(obj);
        RequestBuilder requestBuilder = this.request;
        // The log text contains the literal word "agent", not the agent value.
        UserAgentPlugin.logger.trace("Adding User-Agent header: agent for " + requestBuilder.url);
        List unsafeHeaders = HttpHeaders.UNSAFE_HEADERS;
        requestBuilder.headers.set("User-Agent", this.agent.toString());
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        HookContext hookContext = (HookContext) obj;
        RequestBuilder requestBuilder = (RequestBuilder) obj2;
        Continuation2 continuation2 = (Continuation2) obj4;
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(this.agent, continuation2);
        userAgentInterceptor.request = requestBuilder;
        Unit unit = Unit.INSTANCE;
        userAgentInterceptor.invokeSuspend(unit);
        return unit;
    }
}
