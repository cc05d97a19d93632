/*
 * One process-wide Kotlin Lazy, computed on first read and then reused.
 */
package com.moloco.sdk.acm.http;

import com.ironsource.mediationsdk.y_2;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHttpHolder {
    public static final Lazy lazyValue = LazyKt.lazy(new y_2(2));
}
