/**
 * Stand-in for com.inmobi.media.Ha, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the name and arguments of the last call made with an instance as target.
 */
package com.inmobi.media;

public class Ha {
    /** Name of the last method called with this instance as target. */
    public String lastMethod;
    /** Arguments of that call, the target first. */
    public Object[] lastArgs;

    public static void a(Ha target, boolean flag, String text) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target, flag, text};
    }

    public static void b(Ha target, boolean flag, String text) {
        target.lastMethod = "b";
        target.lastArgs = new Object[] {target, flag, text};
    }

    public static void a(Ha target) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target};
    }

    public static void b(Ha target) {
        target.lastMethod = "b";
        target.lastArgs = new Object[] {target};
    }

    public static void c(Ha target) {
        target.lastMethod = "c";
        target.lastArgs = new Object[] {target};
    }

    public static void a(Ha target, String text) {
        target.lastMethod = "a";
        target.lastArgs = new Object[] {target, text};
    }

    public static void b(Ha target, String text) {
        target.lastMethod = "b";
        target.lastArgs = new Object[] {target, text};
    }

    public static void c(Ha target, String text) {
        target.lastMethod = "c";
        target.lastArgs = new Object[] {target, text};
    }
}
