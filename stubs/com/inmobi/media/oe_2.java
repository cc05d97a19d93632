/**
 * Stand-in for com.inmobi.media.oe_2, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the name and arguments of the last call made with an instance as target.
 */
package com.inmobi.media;

import android.view.View;

public class oe_2 {
    /** Name of the last method called with this instance as target. */
    public String lastMethod;
    /** Arguments of that call, the target first. */
    public Object[] lastArgs;

    public static void a(oe_2 target, View view) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target, view};
    }

    public static void b(oe_2 target, View view) {
        target.lastMethod = "b";
        target.lastArgs = new Object[] {target, view};
    }
}
