/*
 * Read-only Request view built from a RequestBuilder's state. The method and attributes are taken
 * by reference, the URL builder is built into a Url, and the header values map is wrapped in a
 * HeadersImpl. Asking for its coroutine context always throws IllegalStateException.
 */
package http.client;

import java.util.Map;

import coroutine.Context2;

import protocol.Headers;
import protocol.HeadersImpl;
import protocol.Method;
import protocol.Url;

import request.Request;
import request.RequestBuilder;

import view.tree.Attributes;
import view.tree.ValuesBuilder;

public final class CallContext implements Request {

    public final Method method;

    public final Url url;

    public final Attributes attributes;

    public final HeadersImpl headers;

    public CallContext(RequestBuilder requestBuilder) {
        this.method = requestBuilder.method;
        this.url = requestBuilder.url.build();
        // The same Attributes object as the builder's, so entries added through either one are
        // visible through the other.
        this.attributes = requestBuilder.attributes;
        ValuesBuilder valuesBuilder = requestBuilder.headers;
        this.headers = new HeadersImpl((Map) valuesBuilder.values);
    }

    @Override
    public final Headers getHeaders() {
        return this.headers;
    }

    @Override
    public final Attributes getAttributes() {
        return this.attributes;
    }

    @Override
    public final Context2 getCoroutineContext() {
        // No coroutine context exists for this object, so callers must not ask for one.
        throw new IllegalStateException("Call is not initialized");
    }

    @Override
    public final Method getMethod() {
        return this.method;
    }

    @Override
    public final Url getUrl() {
        return this.url;
    }
}
