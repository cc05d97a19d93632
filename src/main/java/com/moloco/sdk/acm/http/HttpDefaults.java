/*
 * Process-wide statics: a Kotlin Lazy computed on first read, plus baseUrl and client, which stay
 * null until assigned.
 */
package com.moloco.sdk.acm.http;

import com.ironsource.mediationsdk.y_2;

import io.ktor.client.HttpClient;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HttpDefaults {
    public static final Lazy lazyValue = LazyKt.lazy(new y_2(1));
    public static String baseUrl;
    public static HttpClient client;
}
