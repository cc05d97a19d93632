/**
 * Stand-in for yads.q05, an obfuscated class of the Yandex Mobile Ads SDK; not the real SDK.
 */
package yads;

import kotlin.jvm.internal.h0_2;

public class q05 {
    /** Arguments of the last call to {@link #a}, in order; it is also what that call returns. */
    public static Object[] lastA;

    public static Object a(h0_2 ref, q05 target, long timeoutMillis) {
        lastA = new Object[] {ref, target, timeoutMillis};
        return lastA;
    }
}
