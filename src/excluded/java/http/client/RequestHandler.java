package http.client;

import request.RequestBuilder;

import continuation.ContinuationBase;

public interface RequestHandler {
    /**
     * Handles one request and may suspend through the given continuation.
     */
    Object handle(RequestBuilder call, ContinuationBase continuation);
}
