package com.moloco.sdk.acm.http;

import com.ironsource.mediationsdk.y_2;

import os.l_2;

public abstract class LazyHttpHolder {
    /**
     * Assigned once when the class initializes; the field is final, so never replaced.
     */
    public static final l_2 lazyValue = i.a_2.G(new y_2(2));
}
