/*
 * Retry settings with defaults: at most three retries, a request modifier, a delay function, a
 * retry condition, an exception policy created with false and a delay provider built around this
 * config.
 */
package http.client;

import adapters.LambdaAdapter;

public final class HttpClientConfig {

    public final RetryModifier requestModifier;

    public RetryOnExceptionPolicy exceptionPolicy;

    /**
     * Mutable; 3 is only the starting value.
     */
    public int maxRetries;

    public functions.Function2 delay;

    public com.ironsource.mediationsdk.z_2 retryCondition;

    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2 delayProvider;

    public HttpClientConfig() {
        this.requestModifier = new RetryModifier(2, null);
        this.delay = new LambdaAdapter(21);
        this.retryCondition = new com.ironsource.mediationsdk.z_2(4);
        this.maxRetries = 3;
        this.exceptionPolicy = new RetryOnExceptionPolicy(false);
        // The delay provider gets an adapter wrapping this object rather than a copy of the values
        // in its fields.
        this.delayProvider = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2(new LambdaAdapter(this), 16);
    }
}
