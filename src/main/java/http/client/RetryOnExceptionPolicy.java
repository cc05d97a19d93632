/*
 * Holds one final setting, so a policy never changes once it is built.
 */
package http.client;

/**
 * Whether a request that failed with an exception is retried; retryOnTimeout says whether a
 * timeout counts.
 */
public final class RetryOnExceptionPolicy {

    public final boolean retryOnTimeout;

    public RetryOnExceptionPolicy(boolean retryOnTimeout) {
        this.retryOnTimeout = retryOnTimeout;
    }
}
