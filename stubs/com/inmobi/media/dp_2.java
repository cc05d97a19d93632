/**
 * Stand-in for com.inmobi.media.dp_2, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the arguments of the last call.
 */
package com.inmobi.media;

import rt.r_2;

public class dp_2 {
    /** Arguments of the last call to {@link #a}, in order. */
    public static Object[] lastA;

    public static void a(r_2 owner, int visibility) {
        lastA = new Object[] {owner, visibility};
    }
}
