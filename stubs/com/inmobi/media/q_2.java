/**
 * Stand-in for com.inmobi.media.q_2, an obfuscated class of the InMobi SDK; not the real SDK.
 */
package com.inmobi.media;

import android.content.Context;

public class q_2 {
    /** Arguments of the last call to {@link #a}, in order; it is also what that call returns. */
    public static Object[] lastA;

    public static Object a(x9_2 target, Context context, long timeoutMillis) {
        lastA = new Object[] {target, context, timeoutMillis};
        return lastA;
    }
}
