/**
 * Stand-in for com.inmobi.media.e2_2, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the name and arguments of the last call made with an instance as target.
 */
package com.inmobi.media;

public class e2_2 {
    /** Name of the last method called with this instance as target. */
    public String lastMethod;
    /** Arguments of that call, the target first. */
    public Object[] lastArgs;

    public static void a(e2_2 target) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target};
    }

    public static void b(e2_2 target) {
        target.lastMethod = "b";
        target.lastArgs = new Object[] {target};
    }

    public static void c(e2_2 target) {
        target.lastMethod = "c";
        target.lastArgs = new Object[] {target};
    }

    public static void d(e2_2 target) {
        target.lastMethod = "d";
        target.lastArgs = new Object[] {target};
    }

    public static void f(e2_2 target) {
        target.lastMethod = "f";
        target.lastArgs = new Object[] {target};
    }
}
