/**
 * Stand-in for com.inmobi.media.cl_2, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the name and arguments of the last call made with an instance as target.
 */
package com.inmobi.media;

import java.util.Map;

public class cl_2 {
    /** Name of the last method called with this instance as target. */
    public String lastMethod;
    /** Arguments of that call, the target first. */
    public Object[] lastArgs;

    public static void a(cl_2 target, Map map) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target, map};
    }

    public static void b(cl_2 target, Map map) {
        target.lastMethod = "b";
        target.lastArgs = new Object[] {target, map};
    }

    public static void a(cl_2 target) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target};
    }

    public static void b(cl_2 target) {
        target.lastMethod = "b";
        target.lastArgs = new Object[] {target};
    }

    public static void c(cl_2 target) {
        target.lastMethod = "c";
        target.lastArgs = new Object[] {target};
    }
}
