/*
 * Single-method callback that handles a request builder within a coroutine continuation.
 */
package http.client;

import io.ktor.client.request.HttpRequestBuilder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface RequestHandler {
    Object handle(HttpRequestBuilder call, ContinuationImpl continuation);
}
