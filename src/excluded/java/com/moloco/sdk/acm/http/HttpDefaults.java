package com.moloco.sdk.acm.http;

import com.ironsource.mediationsdk.y_2;

import os.l_2;

public abstract class HttpDefaults {
    /**
     * Assigned once when the class initializes; the field is final, so never replaced.
     */
    public static final l_2 lazyValue = i.a_2.G(new y_2(1));
    /**
     * Shared mutable static state; null until some code assigns it, like client.
     */
    public static String baseUrl;
    public static mr.d_2 client;
}
