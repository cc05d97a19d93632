/**
 * Stand-in for an obfuscated Moloco SDK class (...adrenderer.internal.media.b_2), built by
 * HttpClientConfig as its delay provider. It only keeps what it was given.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import adapters.LambdaAdapter;

public final class b_2 {

    public final LambdaAdapter adapter;

    public final int kind;

    public b_2(LambdaAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }
}
