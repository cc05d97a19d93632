package com.ironsource.mediationsdk;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for y_2, an obfuscated function class of the ironSource SDK whose kind picks the value
 * it builds. What the SDK builds for each kind is not known here: the stand-in keeps the kind and
 * builds a new plain object on each call.
 */
public final class y_2 implements Function0<Object> {
    public final int kind;

    public y_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new Object();
    }
}
