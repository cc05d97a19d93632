/**
 * Stand-in for com.inmobi.media.M0, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the name and arguments of the last call made with an instance as target.
 */
package com.inmobi.media;

import android.app.Activity;
import android.view.View;

public class M0 {
    /** Name of the last method called with this instance as target. */
    public String lastMethod;
    /** Arguments of that call, the target first. */
    public Object[] lastArgs;

    public static void a(M0 target, View view, long time, boolean flag, hi listener) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target, view, time, flag, listener};
    }

    public static void a(M0 target, Activity activity, long time, boolean flag, hi listener) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target, activity, time, flag, listener};
    }
}
