/**
 * Stand-in for com.inmobi.media.va_2, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the name and arguments of the last call made with an instance as target.
 */
package com.inmobi.media;

public class va_2 {
    /** Name of the last method called with this instance as target. */
    public String lastMethod;
    /** Arguments of that call, the target first. */
    public Object[] lastArgs;

    public static void a(va_2 target) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target};
    }

    public static void b(va_2 target) {
        target.lastMethod = "b";
        target.lastArgs = new Object[] {target};
    }

    public static void c(va_2 target) {
        target.lastMethod = "c";
        target.lastArgs = new Object[] {target};
    }

    public static void e(va_2 target) {
        target.lastMethod = "e";
        target.lastArgs = new Object[] {target};
    }
}
