/*
 * Request-pipeline step that checks a RequestBuilder's attributes for AttributeKeys.KEY. invoke
 * builds a fresh instance on the given continuation, stores the builder in call and runs it once;
 * the content argument is not kept. If the key is present, invokeSuspend throws
 * ClassCastException; otherwise it returns null.
 */
package http.client;

import io.bidmachine.w1_2;

import functions.FlowEmitFunction;

import content.RequestContent;

import core.Unit;

import coroutine.Continuation2;

import intrinsics.CoroutineSuspended;

import request.RequestBuilder;

import continuation.ContinuationImpl;

public final class AttributeCheck extends ContinuationImpl implements FlowEmitFunction {
    /**
     * Set only on the per-call copy made by invoke; invokeSuspend reads it, so it must be assigned
     * first.
     */
    public RequestBuilder call;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RequestBuilder requestBuilder = (RequestBuilder) obj;
        RequestContent requestContent = (RequestContent) obj2;
        Continuation2 continuation2 = (Continuation2) obj3;
        AttributeCheck attributeCheck = new AttributeCheck(3, continuation2);
        attributeCheck.call = requestBuilder;
        Unit unit = Unit.INSTANCE;
        attributeCheck.invokeSuspend(unit);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        w1_2.Q(obj);
        // Presence alone triggers the throw; the stored value is never read.
        if (this.call.attributes.find(AttributeKeys.KEY) != null) {
            throw new ClassCastException();
        }
        return null;
    }

    public AttributeCheck(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }
}
