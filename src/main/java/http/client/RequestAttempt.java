/*
 * Immutable pair of a request builder and the retry count it is sent with.
 */
package http.client;

import io.ktor.client.request.HttpRequestBuilder;

public final class RequestAttempt {

    public final HttpRequestBuilder request;

    public final int retryCount;

    public RequestAttempt(HttpRequestBuilder request, int retryCount) {
        this.request = request;
        this.retryCount = retryCount;
    }
}
