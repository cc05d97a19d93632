/**
 * Stand-in for com.inmobi.media.Y5, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the name and arguments of the last call made with an instance as target.
 */
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class Y5 {
    /** Name of the last method called with this instance as target. */
    public String lastMethod;
    /** Arguments of that call, the target first. */
    public Object[] lastArgs;
    /** What each call returns. */
    public boolean result;

    public static boolean a(Y5 target, View view, MotionEvent event) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target, view, event};
        return target.result;
    }

    public static boolean b(Y5 target, View view, MotionEvent event) {
        target.lastMethod = "b";
        target.lastArgs = new Object[] {target, view, event};
        return target.result;
    }

    public static boolean c(Y5 target, View view, MotionEvent event) {
        target.lastMethod = "c";
        target.lastArgs = new Object[] {target, view, event};
        return target.result;
    }

    public static boolean d(Y5 target, View view, MotionEvent event) {
        target.lastMethod = "d";
        target.lastArgs = new Object[] {target, view, event};
        return target.result;
    }
}
