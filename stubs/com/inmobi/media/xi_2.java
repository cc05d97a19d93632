/**
 * Stand-in for com.inmobi.media.xi_2, an obfuscated class of the InMobi SDK; not the real SDK.
 * It only keeps the arguments of the last call; each call returns its arguments, and m its text.
 */
package com.inmobi.media;

public class xi_2 {
    /** Name of the last method called with this instance as target. */
    public String lastMethod;
    /** Arguments of that call, the target first; it is also what the call returns. */
    public Object[] lastArgs;
    /** Arguments of the last call to {@link #m}. */
    public static Object[] lastM;

    public static Object b(xi_2 target) {
        target.lastMethod = "b";
        target.lastArgs = new Object[] {target};
        return target.lastArgs;
    }

    public static Object c(xi_2 target) {
        target.lastMethod = "c";
        target.lastArgs = new Object[] {target};
        return target.lastArgs;
    }

    public static Object m(String text) {
        lastM = new Object[] {text};
        return text;
    }
}
