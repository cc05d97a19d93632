package com.moloco.sdk.internal.ortb;

import com.ironsource.mediationsdk.y_2;

import os.l_2;

public abstract class OrtbDefaults {
    /**
     * Assigned once when the class initializes; the field is final, so never replaced.
     */
    public static final l_2 lazyValue = i.a_2.G(new y_2(6));
}
