/*
 * Adapts a delay either to a configured delay function or to the coroutine library's own delay,
 * depending on which constructor built it.
 */
package adapters;

import http.client.HttpClientConfig;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/**
 * The delay function of a retry configuration, as a suspend (millis) function: invoke takes the
 * milliseconds and the continuation. Built around a config, it hands the call to that config's
 * delay.
 */
public final class LambdaAdapter implements functions.Function2 {

    /**
     * Which function this is, as its builder numbers them (21 for the delay); 0 when built
     * around a config.
     */
    public final int kind;

    public final HttpClientConfig config;

    public LambdaAdapter(int kind) {
        this.kind = kind;
        this.config = null;
    }

    public LambdaAdapter(HttpClientConfig config) {
        this.kind = 0;
        this.config = config;
    }

    @Override
    public Object invoke(Object millis, Object continuation) {
        // With a config, both arguments pass unchanged to its delay, whose result, possibly
        // COROUTINE_SUSPENDED, is returned as is.
        if (config != null) {
            return config.delay.invoke(millis, continuation);
        }
        // Otherwise millis must be a Number, such as a Long or an Integer, and is read as a long.
        return DelayKt.delay(((Number) millis).longValue(), (Continuation) continuation);
    }
}
