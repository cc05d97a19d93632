/**
 * Stand-in for an obfuscated ironSource SDK class (com.ironsource.mediationsdk.z_2), built by
 * HttpClientConfig as its retry condition. It only keeps the value it was given.
 */
package com.ironsource.mediationsdk;

public final class z_2 {

    public final int kind;

    public z_2(int kind) {
        this.kind = kind;
    }
}
