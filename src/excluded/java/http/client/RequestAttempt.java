package http.client;

import request.RequestBuilder;

public final class RequestAttempt {

    public final RequestBuilder request;

    public final int retryCount;

    /**
     * Pairs a request with its retry count, stored exactly as given.
     */
    public RequestAttempt(RequestBuilder requestBuilder, int i) {
        this.request = requestBuilder;
        this.retryCount = i;
    }
}
